/*
 * Runs the account settings screen: app version, two switches kept in the "configuration"
 * preferences, cache size and clearing, and which of QQ, WeChat and phone
 * MyApplication.currentUser has bound. onCreate calls initViews to find views and wire listeners,
 * then refreshViews, which needs those views and detaches the QQ and WeChat listeners when nobody
 * is logged in. QQ results return through onActivityResult request 11101 to qqListener, and a
 * WeChat auth code becomes a token request. Bind and unbind calls run on an IO thread with results
 * observed on the main thread, and the bindType field carries the chosen account from onClick to
 * the confirm dialog's submit button.
 */
package com.welridex.alliance.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welridex.alliance.R;
import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.login.QQEntity;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.login.WxLoginHelper;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.CacheUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MyDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity2 extends BaseActivity {

    private TextView exitLoginText;
    TextView cleanCacheText;
    private TextView versionText;
    private ImageView leftButton;
    ToggleButton newMsgToggle;

    private TextView titleText;
    ToggleButton privacyToggle;

    private LinearLayout weixinBindLayout;
    private LinearLayout phoneLayout;
    private LinearLayout cleanCacheLayout;
    private TextView aboutText;
    private View qqBindLayout;
    private Tencent tencent;
    // QQ回调
    IUiListener qqListener = new QqAuthCallback(this);
    TextView qqBindText;
    TextView weixinBindText;
    private TextView phoneText;
    private BroadcastReceiver wxBindReceiver;
    private View checkDialogView;
    private TextView dialogCancelText;
    private TextView dialogSubmitText;
    /**
     * Built once by showUnbindDialog and reused on later calls; onClick's cancel branch closes it.
     */
    Dialog checkDialog;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set to this in onCreate before initViews, which passes it as the click listener for several
     * views; cleared in onDestroy.
     */
    SettingActivity2 activeInstance;
    private TextView checkDialogContentText;
    /**
     * 1 means WeChat and 2 means QQ; onClick stores it before showing the confirm dialog so the
     * submit button can later pass the same value to unbindAccount.
     */
    private int bindType;

    /**
     * Receives the message posted when a cache clear starts; onDestroy removes any message still
     * pending.
     */
    private Handler handler = new ClearCacheHandler(this);// 清除缓存的Handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        // Must be assigned before initViews, otherwise the views wired with activeInstance would
        // get a null click listener.
        activeInstance = this;
        initViews();
        // Runs after initViews so the text views exist and so that clearing the QQ and WeChat
        // listeners is not undone by initViews setting them again.
        refreshViews();
    }

    private void refreshViews() {
        versionText
                .setText("V " + MainActivity.getVersion(activeInstance));

        SharedPreferences preferences = getSharedPreferences("configuration",
                Context.MODE_PRIVATE);
        // 获取SharedPreferences对象
        boolean isCheck = preferences.getBoolean("PrivacyProtection", false);
        // The privacy listener is attached in initViews, so if restoring the stored value changes
        // the toggle's state, PrivacyCheckChangeListener fires here.
        if (isCheck) {
            privacyToggle.setChecked(true);
        } else {
            privacyToggle.setChecked(false);
        }
        if (MyApplication.currentUser != null) {

            // An account counts as bound when its id is non-null and non-empty; the row then reads
            // "解绑" in color_e85e5d, otherwise "未绑定" in color_686868.
            if (MyApplication.currentUser.getQq() != null
                    && !MyApplication.currentUser.getQq().equals("")) {
                qqBindText.setText("解绑");
                qqBindText.setTextColor(getResources()
                        .getColor(R.color.color_e85e5d));

            } else {
                qqBindText.setText("未绑定");
                qqBindText.setTextColor(getResources()
                        .getColor(R.color.color_686868));
            }

            if (MyApplication.currentUser.getWechat() != null
                    && !MyApplication.currentUser.getWechat().equals("")) {
                weixinBindText.setText("解绑");
                weixinBindText.setTextColor(getResources()
                        .getColor(R.color.color_e85e5d));

            } else {
                weixinBindText.setText("未绑定");
                weixinBindText.setTextColor(getResources()
                        .getColor(R.color.color_686868));
            }

            if (MyApplication.currentUser.getTel() != null
                    && !MyApplication.currentUser.getTel().equals("")) {
                // Eleven-character numbers keep the first three and last four characters, e.g.
                // "12345678901" becomes "123****8901"; any other length is shown in full.
                if (MyApplication.currentUser.getTel().length() == 11) {
                    String bindPhoneNumber = MyApplication.currentUser.getTel()
                            .substring(0, 3)
                            + "****"
                            + MyApplication.currentUser.getTel().substring(7, 11);
                    phoneText.setText(bindPhoneNumber);
                } else {
                    phoneText.setText(MyApplication.currentUser.getTel());
                }

                // With a phone bound the arrow is hidden, and onClick's phone branch ignores the
                // tap.
                findViewById(R.id.iv_phone_right).setVisibility(View.GONE);

            } else {
                phoneText.setText("未绑定");
            }
        } else {
            // Without a user the exit row is hidden and the QQ and WeChat rows lose their
            // listeners, so onClick's QQ and WeChat branches, which read currentUser directly, are
            // reached only with a logged-in user.
            qqBindText.setText("未登录");
            weixinBindText.setText("未登录");
            phoneText.setText("未登录");
            exitLoginText.setVisibility(View.GONE);
            qqBindLayout.setOnClickListener(null);
            weixinBindLayout.setOnClickListener(null);

        }
    }

    private void refreshOnResume() {

    }

    private void initViews() {
        // The same "configuration" file that refreshViews reads for the privacy switch.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);

        prefsEditor = sharedPreferences.edit();
        leftButton = findViewById(R.id.btn_left);
        titleText = findViewById(R.id.tv_title);
        exitLoginText = findViewById(R.id.tv_exit_login);
        versionText = findViewById(R.id.tv_version);
        newMsgToggle = findViewById(R.id.tb_newmsg);
        privacyToggle = findViewById(R.id.togglebutton);
        prefsEditor = sharedPreferences.edit();
        privacyToggle
                .setOnCheckedChangeListener(new PrivacyCheckChangeListener(this));
        cleanCacheText = findViewById(R.id.tv_cleancache);
        aboutText = findViewById(R.id.tv_about);
        qqBindLayout = findViewById(R.id.ly_ten_qq);
        weixinBindLayout = findViewById(R.id.ly_ten_weixin);
        phoneLayout = findViewById(R.id.ly_phone);
        cleanCacheLayout = findViewById(R.id.ly_cleancache);

        titleText.setText("设置");

        findViewById(R.id.ly_return).setOnClickListener(this);
        findViewById(R.id.ly_privacy).setOnClickListener(this);
        findViewById(R.id.ly_version).setOnClickListener(this);
        findViewById(R.id.ly_inke_phone).setOnClickListener(this);
        leftButton.setOnClickListener(this);
        qqBindLayout.setOnClickListener(activeInstance);
        weixinBindLayout.setOnClickListener(activeInstance);
        cleanCacheLayout.setOnClickListener(activeInstance);
        aboutText.setOnClickListener(activeInstance);
        exitLoginText.setOnClickListener(activeInstance);
        if (MyApplication.currentUser == null) {
            exitLoginText.setText("退出登录");
        }
        // The listener is attached before the stored "SettingSystemMsg" value is applied, so a
        // restore that changes the toggle's state fires SystemMsgCheckListener.
        newMsgToggle
                .setOnCheckedChangeListener(new SystemMsgCheckListener(this));
        newMsgToggle.setChecked(sharedPreferences.getBoolean("SettingSystemMsg", false));

        // A failure while reading the cache size is printed and leaves the text as the layout set
        // it.
        loadCacheSize();

        // These lookups must stay before refreshViews, which writes to all three views.
        qqBindText = findViewById(R.id.tv_ten_qq);
        weixinBindText = findViewById(R.id.tv_ten_weixin);
        phoneText = findViewById(R.id.tv_phone);

        qqBindLayout = findViewById(R.id.ly_ten_qq);
        qqBindLayout.setOnClickListener(this);
        findViewById(R.id.ly_phone).setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.ly_edit_pwd).setOnClickListener(this);
        // Listens for the local "wx_bind" action; onDestroy unregisters it.
        wxBindReceiver = new AuthCodeReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(wxBindReceiver,
                new IntentFilter("wx_bind"));
    }

    private void loadCacheSize() {
        try {
            cleanCacheText.setText(CacheUtils.getCacheSize(activeInstance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every view wired with this or activeInstance, here and in showUnbindDialog, arrives here
        // and is told apart by its view id.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ly_phone:
            case R.id.tv_phone:
                // Opens BindPhoneActivity only for a logged-in user with no phone; any other tap
                // is ignored.
                if (MyApplication.currentUser != null) {
                    if (MyApplication.currentUser.getTel() == null
                            || MyApplication.currentUser.getTel().equals("")) {
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    }
                }

                break;
            case R.id.ly_inke_phone:
                // Starts login only when nobody is logged in; a tap from a logged-in user does
                // nothing.
                if (MyApplication.currentUser == null) {
                    startLogin(getApplication(), false);
                }
                break;

            case R.id.ly_edit_pwd:
                jumpIntent.setClass(getApplicationContext(), UserInfoPwdActivity.class);
                startActivity(jumpIntent);
                break;
            case R.id.ly_ten_qq:
                // An already bound QQ account asks for unbind confirmation and returns early;
                // otherwise a QQ login starts so that an account can be bound.
                if (MyApplication.currentUser.getQq() != null
                        && !MyApplication.currentUser.getQq().equals("")) {
                    bindType = 2;
                    showUnbindDialog(bindType);
                    return;
                }
                loginQq();
                break;
            case R.id.ly_ten_weixin:
                // Same choice for WeChat with bindType 1; an unbound account sends a WeChat auth
                // request after MyApplication.isWxLogin is cleared.
                if (MyApplication.currentUser.getWechat() != null
                        && !MyApplication.currentUser.getWechat().equals("")) {
                    bindType = 1;
                    showUnbindDialog(bindType);
                    return;
                }
                MyApplication.isWxLogin = false;
                WxLoginHelper.sendAuthRequest(this);
                break;
            case R.id.ly_version:
                startActivity(WebActivity1.createIntent(getApplicationContext(), "版本说明", "http://app.shop.example/ttt/share/versions.html"));
                break;
            case R.id.ly_cleancache:
                // CacheClearTask runs on its own thread, and the empty message is posted to
                // handler straight away without waiting for that thread.
                new Thread(new CacheClearTask(this)).start();// 在新线程中清空缓存
                Message message = Message.obtain();
                handler.sendMessage(message);
                break;

            case R.id.ly_return:
                startActivity(new Intent(getApplicationContext(),
                        MyFeedbackActivity2.class));
                break;
            case R.id.ly_privacy:
                startActivity(new Intent(getApplicationContext(),
                        PrivacyProtectionActivity.class));
                break;
            case R.id.tv_about:
                jumpIntent.setClass(getApplicationContext(), AboutActivity.class);
                startActivity(jumpIntent);
                break;
            case R.id.tv_exit_login:
                showExitDialog();
                break;
            case R.id.dialogCancelTv:
                checkDialog.cancel();
                break;
            case R.id.dialogSubmitTv:
                // Uses the bindType stored when the dialog was shown.
                unbindAccount(bindType);
                break;

            default:
                break;
        }
    }

    public void loginQq() {
        Toast.makeText(getApplicationContext(), "加载中...", Toast.LENGTH_LONG).show();
        String qqAPPId = "YOUR_QQ_APP_ID";
        // The Tencent instance is created on first use and reused; the login result comes back
        // through onActivityResult request 11101, which hands it to qqListener.
        if (tencent == null) {
            tencent = Tencent.createInstance(qqAPPId, this);
        }
        tencent.login(this, "all", qqListener);

    }

    // qq回调
    class QqLoginListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");
        }

        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object is a failure; anything else is parsed into a
            // QQEntity whose openid is then bound as type "2".
            if (response == null) {
                ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");
                return;
            }
            JSONObject obj = (JSONObject) response;
            // obj cannot be null here since response was checked above. An empty object counts as
            // failure.
            if (obj != null && obj.length() == 0) {
                ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");
                return;
            }
            try {
                QQEntity mQQAuth = ResponseParser.fromJson(response.toString(),
                        QQEntity.class);
                bindQqAccount(mQQAuth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBindSuccess((JSONObject) response);
        }

        /**
         * Empty hook that runs after each non-empty response; a subclass can override it.
         */
        protected void onBindSuccess(JSONObject response) {
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showToastCompat(getApplicationContext(), "未知错误");
        }
    }

    /**
     * 保存Token
     */
    public void saveQqToken(JSONObject obj) {
        // Needs tencent to exist, so loginQq must have run first. The SDK token and open id are
        // set only when all three fields are non-empty; a missing field makes getString throw, and
        // the swallowed exception leaves the SDK state as it was.
        try {
            String token = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            String openId = obj.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                // 保存qq信息
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    public void bindQqAccount(QQEntity mQQAuth) {
        // A null entity binds nothing.
        if (mQQAuth != null) {
            // 绑定账号
            bindQqOpenId(mQQAuth.getOpenid(), "2");

        }
    }

    /**
     * 解绑确认Dialog
     */
    public void showUnbindDialog(int type) {
        // The dialog view and the Dialog are built on the first call and reused, so later calls
        // only change the message text.
        if (checkDialogView == null) {
            checkDialogView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_checkaccount, null);
            dialogCancelText = (TextView) checkDialogView
                    .findViewById(R.id.dialogCancelTv);
            dialogSubmitText = (TextView) checkDialogView
                    .findViewById(R.id.dialogSubmitTv);
            checkDialogContentText = (TextView) checkDialogView
                    .findViewById(R.id.checkDialogContentTv);
            dialogCancelText.setOnClickListener(this);
            dialogSubmitText.setOnClickListener(this);
        }
        if (checkDialog == null) {
            checkDialog = new Dialog(this, R.style.customDialog);
            checkDialog.setContentView(checkDialogView);
            // Neither the back key nor an outside tap closes it; only the cancel button does,
            // through onClick.
            checkDialog.setCancelable(false);
            checkDialog.setCanceledOnTouchOutside(false);
        }
        // Type 1 asks about WeChat; any other value, which onClick only ever sets to 2, asks about
        // QQ.
        if (type == 1) {
            checkDialogContentText.setText("确定解绑当前微信号吗？");
        } else {
            checkDialogContentText.setText("确定解绑当前QQ号吗？");

        }
        checkDialog.show();
    }

    private void showExitDialog() {
        // A new view and MyDialog are built on every call, and both button listeners receive that
        // dialog instance.
        View view = View.inflate(this, R.layout.dialog_is_exit_login, null);

        TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        MyDialog dialog = new MyDialog(this, 0,
                0, view, R.style.dialog_cusor);
        tv_exit.setOnClickListener(new LogoutCancelListener(this, dialog));
        tv_ok.setOnClickListener(new LogoutClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
    }

    /**
     * 获取微信Access_token
     *
     * @param code
     */
    final void requestWeixinToken(final String code) {
        // Sends the auth code in a GET to the WeChat OAuth token endpoint; WeChatLoginCallback,
        // wrapped in TaskCallback, handles the reply.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code&lang=zh_CN";
        HttpRequests.get(url, new TaskCallback(new WeChatLoginCallback(this)));
    }


    /**
     * 获取微信User信息
     *
     * @param wx
     */
    void fetchWeixinUserInfo(final WXEntity wx) {
        // The WXEntity must carry the access token and openid from the token step;
        // WeChatInfoCallback handles the reply.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wx.getAccess_token()
                + "&openid=" + wx.getOpenid();
        HttpRequests.get(url, new TaskCallback(new WeChatInfoCallback(this)));
    }

    /**
     * 绑定qq账号
     *
     */
    private void bindQqOpenId(String openid, String type) {
        // QQ binding sends no unionid.
        bindQQ(openid, null, type);
    }

    /**
     * 绑定qq账号
     *
     * @param openid
     */

    @Keep
    final void bindQQ(String openid, String unionid, final String type) {
        // Needs a logged-in user, since the user id is read directly and URL-encoded.
        // BindAccountObserver, given the type and openid, gets the result on the main thread.
        ApiClient
                .getInstance()
                .createService(AllianceApi.class)
                .updateQqOrWechat(
                        Signer.urlEncode(MyApplication.currentUser.getUser_id()),
                        openid, type, unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindAccountObserver(this, type, openid));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A QQ login result (11101) goes only to the Tencent SDK below. A missing "code" extra passes
        // null on to requestWeixinToken.
        if (resultCode == RESULT_OK && requestCode != 11101) {
            // Any other successful result that carries an intent is taken as a WeChat
            // authorization.
            if (intent != null) {
                String code = intent.getStringExtra("code");// 得到授权成功的code
                LogUtil.i(tag, "授权成功");
                requestWeixinToken(code);
            }
        }
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, intent,
                    qqListener);
        }

    }

    /**
     * 解绑微信和QQ
     *
     * @param type
     */
    public void unbindAccount(final int type) {
        // The user id and the type as text, e.g. 1 becomes "1" for WeChat, are signed together;
        // UnbindObserver receives the type and gets the result on the main thread.
        ApiClient
                .getInstance()
                .createService(AllianceApi.class)
                .unbindWechatOrQq(
                        Signer.sign(MyApplication.currentUser.getUser_id(),
                                type + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnbindObserver(this, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                wxBindReceiver);
        activeInstance = null;
        // Dropping pending messages stops handler from delivering any after the screen is gone.
        handler.removeCallbacksAndMessages(null);

    }

}
