/*
 * Lets the user enter an invitation code, shows their own ID and QR image, and shares an invite
 * page to WeChat or QQ. onCreate sets up the title bar and views, then updateInputState may lock
 * the input. Each click goes through onClick: the confirm button checks the trimmed code and sends
 * it with bindInvitationCode, and the four share buttons build an invite URL from userId. The two
 * SDK handles and shareImageUrl are set once in initViews/initShareSdk and reused by every share
 * call.
 */
package com.welridex.alliance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

/**
 * 邀请好友页面
 *
 */
public class InvitationActivity extends BaseActivity {

	/** 输入区域 */
	private EditText inviteCodeEdit;
	/** 确定按钮 */
    TextView okButton;
    /**
     * Trimmed text of the code field, captured on every click so that bindInvitationCode sends the
     * value that was just checked.
     */
    String inputCode;
    private TextView noText;
    /**
     * Taken from the "userId" intent extra, or the current user's ID when that extra is absent; it
     * is shown on screen and appended to every share URL.
     */
    private String userId;
    private ImageView qrImage;
    /**
     * Taken from the "codeImg" intent extra, or the current user's code image when that extra is
     * absent.
     */
    private String codeImageUrl;

    private IWXAPI wxApi; // 微信分享

    private Tencent tencent; // qq分享
    /**
     * Image URL that QQ and Qzone shares send; it stays null if reading it fails in initShareSdk.
     */
    private String shareImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		initTitleBar();
        initViews();
        // Runs after initViews, because it changes inviteCodeEdit and okButton, which initViews
        // looks up.
        updateInputState();
    }
    
    /**
     * Chooses one of three states in order. A customer code that is not empty and not "0" locks
     * the field with a fixed message. Otherwise, an up_line that is not empty and not "0" is
     * shown, locked, as the existing referrer. Otherwise the input stays open and the description
     * is shown. For example, customer "0" with up_line "123" shows "123" locked.
     */
    private void updateInputState() {
        String customerCode = MyApplication.currentUser.getMy_customer_id();
        if (customerCode != null && !customerCode.equals("") && !customerCode.equals(null) && !customerCode.equals("0")) {
            inviteCodeEdit.setText("商户不能被推荐");
            inviteCodeEdit.setEnabled(false);
            findViewById(R.id.tv_desc).setVisibility(View.GONE);
            // Removing the listener stops the greyed confirm button from reaching onClick, so no
            // bind request can be sent.
            okButton.setOnClickListener(null);
            okButton.setTextColor(getResources().getColor(R.color.spokesman_desc));
            okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            inviteCodeEdit.setTextColor(getResources().getColor(R.color.spokesman_desc));
       } else if (MyApplication.currentUser.getUp_line() != null && !"0".equals(MyApplication.currentUser.getUp_line()) && !"".equals(MyApplication.currentUser.getUp_line())) {
            inviteCodeEdit.setTextColor(getResources().getColor(R.color.spokesman_desc));
            inviteCodeEdit.setText(MyApplication.currentUser.getUp_line());
            inviteCodeEdit.setEnabled(false);
            findViewById(R.id.tv_desc).setVisibility(View.GONE);
            okButton.setOnClickListener(null);
            okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            okButton.setTextColor(getResources().getColor(R.color.spokesman_desc));
        } else {
            findViewById(R.id.tv_desc).setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        final TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView finish = (ImageView) findViewById(R.id.btn_left);
        finish.setOnClickListener(new FinishClickListener(this));
        title.setText(R.string.input_invitation);
    }
    
	private void initViews() {
		inviteCodeEdit = (EditText) findViewById(R.id.et_code);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
		// The confirm button starts grey, unclickable and disabled; nothing in this method enables
		// it.
		okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
        okButton.setClickable(false);
        okButton.setEnabled(false);
        inviteCodeEdit.addTextChangedListener(new InvitationTextWatcher(this));

        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        noText = (TextView) findViewById(R.id.tv_no);
        qrImage = (ImageView) findViewById(R.id.imageView_twoCode);
        // An intent extra takes priority, so the page can show another user's ID and QR code; a
        // null extra falls back to the logged-in user below.
        userId = getIntent().getStringExtra("userId");
        codeImageUrl = getIntent().getStringExtra("codeImg");
        codeImageUrl =codeImageUrl==null?MyApplication.currentUser.getCode_image():codeImageUrl;
        userId =userId==null?MyApplication.currentUser.getUser_id():userId;
        noText.setText("我的ID："+userId);
        // The QR image is a square half the screen width, for example 540×540 on a screen 1080 px
        // wide.
        qrImage.getLayoutParams().height = ScreenUtils.getScreenWidth(this)/2;
        qrImage.getLayoutParams().width = ScreenUtils.getScreenWidth(this)/2;
        ImageLoader.getInstance().display(codeImageUrl, qrImage);
        TextView tv_wx = (TextView) findViewById(R.id.tv_wx);
        TextView tv_friend = (TextView) findViewById(R.id.tv_friend);
        TextView tv_txwb = (TextView) findViewById(R.id.tv_txwb);
        TextView tv_xlwb = (TextView) findViewById(R.id.tv_xlwb);
        tv_wx.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_txwb.setOnClickListener(this);
        tv_xlwb.setOnClickListener(this);
        initShareSdk();
	}

    /**
     * Creates the QQ handle and loads the banner URL used as the share image. On IOException the
     * stack trace is printed and shareImageUrl keeps its earlier value.
     */
    private void initShareSdk() {
        // qq
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        try {
            shareImageUrl = FileUtils.getBannerUrl(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Read on every click, including share clicks, but only the tv_ok branch uses it.
        inputCode = inviteCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_ok:
                if (inputCode.equals("")) {
                    ToastHelper.showAnyThread(this, "请输入邀请码");
                } else {
                    // With no current user, a non-empty code does nothing: no toast and no
                    // request.
                    if (MyApplication.currentUser != null) {
                        // A code equal to the user's own ID or phone number is rejected before any
                        // network call.
                        if (inputCode.equals(MyApplication.currentUser.getUser_id()) || inputCode.equals(MyApplication.currentUser.getTel())) {
                            ToastHelper.showAnyThread(getApplicationContext(), "自己不能是自己的推荐人");
                        }else{
                            bindInvitationCode();
                        }

                    }
                }
                break;
            // 分享到微信好友
            case R.id.tv_wx:
                shareToWeChat(false);
                break;
            // 分享到朋友圈
            case R.id.tv_friend:
                shareToWeChat(true);
                break;
            // 分享到QQ好友
            case R.id.tv_txwb:
                shareToQQFriend();
                break;
            // 分享到qq空间
            case R.id.tv_xlwb:
                shareToQzone();
                break;
        }
    }

    private void shareToQQFriend() {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareQQFriend 分享到qq好友");
        String shareUrl = "http://share.example:8080/ttt/share/introduction.html?user_id=" + userId;
        Bundle params = new Bundle();
        // Same request type as the Qzone share below; both link to the same invite page for
        // userId.
        params.putInt("req_type", 1);
        params.putString("title", getResources().getString(R.string.share_title));
        params.putString("summary", getResources().getString(R.string.share_des));
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", shareImageUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        tencent.shareToQQ(this, params, new QqShareListener());
    }

    private void shareToQzone() {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareToQzone 分享qq空间");
        String shareUrl = "http://share.example:8080/ttt/share/introduction.html?user_id=" + userId;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getResources().getString(R.string.share_title));
        params.putString("summary", getResources().getString(R.string.share_des));
        params.putString("targetUrl", shareUrl);
        // Qzone takes a list of image URLs, so the single shareImageUrl is wrapped in a
        // one-element list, where the QQ friend share uses a plain string.
        ArrayList<String> strList = new ArrayList<String>();
        strList.add(shareImageUrl);
        params.putStringArrayList("imageUrl", strList);
        tencent.shareToQzone(this, params, new QqShareListener());
    }

    // 分享到微信好友或朋友圈
    private void shareToWeChat(boolean friend) {
        String shareUrl = "http://share.example:8080/ttt/share/introduction.html?user_id=" + userId;
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = (String) getResources().getText(R.string.share_title);
        msg.description = (String) getResources().getText(R.string.share_des);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // The launcher icon is encoded as PNG bytes and sent as the link thumbnail.
        msg.thumbData = BitmapUtil.toPngBytes(thumb,true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // true posts to the timeline (Moments) and false sends to a chat; the tv_friend button
        // passes true and tv_wx passes false.
        req.scene = friend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Makes a transaction tag from the type plus the current millisecond count, e.g. "webpage" at
     * 12345 ms gives "webpage12345". A null type gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    /**
     * Relies on onClick having just set inputCode. The user ID is URL-encoded under the key
     * md5bindingUser, and the reply goes to InvitationSubmitCallback wrapped in TaskCallback.
     */
    private void bindInvitationCode() {
		AjaxParams params = new AjaxParams();
		params.put("md5bindingUser", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		params.put("invitation_code", inputCode);
		HttpRequests.get("http://api.example/ttt/UserEvent/bindingUser", params, new TaskCallback(new InvitationSubmitCallback(this)));
	}

    // qq回调
    private class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            LogUtil.d("onCancel");
        }
        @Override
        public void onComplete(Object response) {
            LogUtil.d("onComplete");
        }
        @Override
        public void onError(UiError uiError) {
            LogUtil.d("onError:" + "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage
                    + ", detail:" + uiError.errorDetail);
        }
    }
}
