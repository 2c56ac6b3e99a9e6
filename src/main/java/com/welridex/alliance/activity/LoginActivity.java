/*
 * Signs a user in by phone and password, by phone and SMS code, or through WeChat or QQ. After a
 * successful login it optionally opens MainActivity, starts a sign-status check and closes. Two
 * tabs toggle which input block is visible, and the login button picks the code or password path
 * from whether the code block is shown. Network replies come back through callback objects built
 * with this activity, and through onLogin and onActivityResult. A local "wx_bind" receiver is
 * registered in onCreate and removed in onDestroy, and one Tencent object is kept in a static
 * field shared by every instance of this screen.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.login.QQEntity;
import com.welridex.alliance.login.WxLoginHelper;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MyDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	
	private View codeLayout ;
	TextView loginButton, codeButton;
	EditText phoneEdit, passwordEdit;
	private CheckBox rememberCheckBox;
	private TextView registerView;
	private TextView forgetPwdView;
	private ImageView qqIcon;
	private ImageView wechatIcon;
	private TextView titleView;
	private TextView quickLoginTab;
	private TextView pwdLoginTab;
	
	/**
	 * Created lazily by loginWithQq and kept across activity instances; onDestroy logs it out but
	 * does not clear the field, so a later screen reuses the same object.
	 */
	private static Tencent tencent;

	/**
	 * Set by each login path just before its request is sent; in quick login, password holds the
	 * SMS code typed into codeEdit.
	 */
	String phone, password;
	VerifyCodeTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		// forgetPwdView must be found before initViews runs, because initViews attaches its click
		// listener.
		forgetPwdView = (TextView) findViewById(R.id.tv_Forget_pwd);
		initViews();
		registerWxBindReceiver();
	}

	private BroadcastReceiver wxBindReceiver;
	private EditText codeEdit;

	/**
	 * Routes local broadcasts with action "wx_bind" to an AuthReceiver; the receiver is kept in a
	 * field so onDestroy can unregister the same object.
	 */
	private void registerWxBindReceiver() {
		IntentFilter filter = new IntentFilter("wx_bind");
		wxBindReceiver = new AuthReceiver(this);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(wxBindReceiver, filter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_shpwd);
		phoneEdit = (EditText) findViewById(R.id.et_name);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		codeEdit = (EditText) findViewById(R.id.et_code);
		loginButton = (TextView) findViewById(R.id.btn_login);
		codeButton = (TextView) findViewById(R.id.tv_code);
		codeLayout = findViewById(R.id.ll_code);
		ImageView leftBtn = (ImageView) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		quickLoginTab = (TextView) findViewById(R.id.tv_quick_login);
		pwdLoginTab = (TextView) findViewById(R.id.tv_pwd_login);
		registerView = (TextView) findViewById(R.id.tv_right);
		registerView.setVisibility(View.VISIBLE);
		registerView.setOnClickListener(this);
		registerView.setText("注册");
		wechatIcon = (ImageView) findViewById(R.id.iv_wx);
		qqIcon = (ImageView) findViewById(R.id.iv_qq);

		loginButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		leftBtn.setOnClickListener(new FinishClickListener(this));
		titleView.setText("快速登录");
		wechatIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		codeLayout.setOnClickListener(this);
		quickLoginTab.setOnClickListener(this);
		pwdLoginTab.setOnClickListener(this);

		
		// The button starts disabled unless both the stored name and the stored password are
		// non-empty; only the name is put back into the phone field. Both stored values must be
		// non-null, since equals is called on them.
		String name = MyApplication.preferenceStore.getString("name");
		String pwd = MyApplication.preferenceStore
				.getString("pwd");
		if (name.equals("") || pwd.equals("")) {
			loginButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
			loginButton.setTextColor(getResources().getColor(R.color.d7d7d7));
			loginButton.setClickable(false);
			loginButton.setEnabled(false);
		} else {
			phoneEdit.setText(name);
			loginButton.setBackgroundResource(R.drawable.btn_radius_green);
			loginButton.setTextColor(getResources().getColor(R.color.white));
			loginButton.setClickable(true);
			loginButton.setEnabled(true);
		}
		// A user still held in MyApplication is signed out on the server as soon as this screen
		// opens.
		if (MyApplication.currentUser != null) {
			logoutRemote();
		}

		// Each watcher and the checkbox listener is given this activity, so edits and checks call
		// back into it.
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));
		codeEdit.addTextChangedListener(new CodeWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		 rememberCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	/**
	 * Swaps the transformation on the given field: HideReturnsTransformationMethod shows the
	 * characters as typed, and PasswordTransformationMethod masks them.
	 */
	void setPasswordVisible(boolean visible, EditText passwordEdit2) {
		if (visible) {
			passwordEdit2.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			
			
		} else {
			passwordEdit2.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The tab handlers change only colours and visibility; the login button later reads that
		// visibility through codeLayout.isShown().
		case R.id.tv_quick_login:
			switchToQuickLogin();
			break;
		case R.id.tv_pwd_login:
			switchToPwdLogin();
			break;
		case R.id.tv_code:
			// An empty phone stops with a toast; any other text is sent as is to request an SMS
			// code, with LoginSmsCodeCallback receiving the reply.
			String phoneTxt = phoneEdit.getText().toString();

			if ("".equals(phoneTxt)) {
				ToastHelper.showAnyThread(LoginActivity.this, "请输入正确的手机号");
				return;
			}
			HttpClieny.getInstance().getPhoneCode(this, phoneTxt,null,
					new LoginSmsCodeCallback(this));
			break;
		case R.id.tv_Forget_pwd:
			openFindPassword();
			break;
		case R.id.btn_login:
			// isShown is true only while ll_code and its ancestors are visible. switchToQuickLogin
			// sets that and switchToPwdLogin clears it, so the active tab decides whether
			// quickLogin2 or loginWithPassword runs.
			if(codeLayout.isShown()){
				quickLogin2();
			} else {
				loginWithPassword();
			}
			break;

		case R.id.iv_wx:
			// The global WeChat flag is raised before the authorisation request is sent, and
			// nothing in this class clears it.
			MyApplication.isWxLogin=true;
			WxLoginHelper.sendAuthRequest(this);
			break;

		case R.id.iv_qq:
			loginWithQq();
			break;
		case R.id.tv_right:
			// Request code 10 lets onActivityResult log in with the phone and password that the
			// registration screen returns.
			startActivityForResult(new Intent(this, RegistActivity2.class), 10);
			break;


		default:
			break;
		}
	}

	/**
	 * Highlights the password tab, shows the password block, its underline and the forgot-password
	 * link, and hides the code block.
	 */
	private void switchToPwdLogin() {
		pwdLoginTab.setTextColor(getResources().getColor(R.color.green10));
		quickLoginTab.setTextColor(getResources().getColor(R.color.spokesman_other));
		findViewById(R.id.ll_pwd).setVisibility(View.VISIBLE);
		findViewById(R.id.view_pwd_line).setVisibility(View.VISIBLE);
		findViewById(R.id.view_quick_line).setVisibility(View.GONE);
		findViewById(R.id.ll_code).setVisibility(View.GONE);
		findViewById(R.id.tv_Forget_pwd).setVisibility(View.VISIBLE);
	}

	/**
	 * Mirror of switchToPwdLogin: shows the code block and its underline, and hides the password
	 * block and the forgot-password link.
	 */
	private void switchToQuickLogin() {
		quickLoginTab.setTextColor(getResources().getColor(R.color.green10));
		pwdLoginTab.setTextColor(getResources().getColor(R.color.spokesman_other));
		findViewById(R.id.view_quick_line).setVisibility(View.VISIBLE);
		findViewById(R.id.view_pwd_line).setVisibility(View.GONE);
		findViewById(R.id.ll_pwd).setVisibility(View.GONE);
		findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_Forget_pwd).setVisibility(View.GONE);
	}

	/**
	 * Reuses the exit dialog layout with a new title and text; cancel goes to
	 * ExitDialogClickListener and confirm to ProfileCompleteClickListener, each given the dialog.
	 */
	private void showChangePasswordDialog() {
		final View dialogView = View.inflate(this, R.layout.dialog_exit, null);
		TextView cancel = (TextView) dialogView.findViewById(R.id.tv_exit);
		TextView done = (TextView) dialogView.findViewById(R.id.tv_ok);
		TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
		TextView content = (TextView) dialogView.findViewById(R.id.tv_des);
		title.setText("是否修改默认密码");
		content.setText("默认密码888888");
		MyDialog dialog = new MyDialog(this, 0, 0, dialogView, R.style.dialog_cusor);
		cancel.setOnClickListener(new ExitDialogClickListener(this, dialog));
		done.setOnClickListener(new ProfileCompleteClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 验证码倒计时
	 */
	class VerifyCodeTimer extends CountDownTimer {

		/**
		 * maxTime and interval are in milliseconds, as CountDownTimer takes them.
		 */
		public VerifyCodeTimer(long maxTime, long interval) {
			super(maxTime, interval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button text and colour are reset and the activity is
			// attached again as its click listener.
			codeButton.setText("获取验证码");
			codeButton.setTextColor(Color.WHITE);
			codeButton.setOnClickListener(LoginActivity.this);
			this.cancel();

		}

		@Override
		public void onTick(long millis) {
			// Integer division drops the fraction: with 59500 ms left, Nowtime is 59 and the label
			// reads 59S.
			long Nowtime = millis / 1000;
			codeButton.setText("重新获取(" + Nowtime + "S)");

		}
	}

	/**
	 * The code field is passed as the password argument of UserManager.quickLogin, and no empty
	 * check is made here, unlike in loginWithPassword.
	 */
	private void quickLogin2() {
		phone = phoneEdit.getText().toString();
		password = codeEdit.getText().toString();

		showLoading();
		UserManager.getInstance().quickLogin(phone, password);
	}

	/**
	 * The sign-status request is started before finish, so its callback can run after this screen
	 * has closed.
	 */
	final void onLoginSuccess() {

		if (MyApplication.needStartMain) {
			startActivity(new Intent(this, MainActivity.class));

		}
		checkSign();
		finish();
	}

	final void checkSign() {
		HttpClieny.getInstance().isSign(new SignCheckCallback(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switch reads resultCode, not requestCode: 100 and 101 return an openId for WeChat
		// and QQ, and a canceled result that carries data only logs and shows the spinner.
		switch (resultCode) {
		case RESULT_CANCELED:
			if (data != null) {
				LogUtil.logWithTag(tag,"授权成功");
				showLoading();
			}

			break;
		case 100:
			// Category "0" marks a WeChat openId and "1" a QQ openId for loginWithThirdParty.
			String openId = data.getStringExtra("openId");
			loginWithThirdParty(openId, "0");// 微信
			break;
		case 101:
			openId = data.getStringExtra("openId");
			loginWithThirdParty(openId, "1");// qq
			break;

		default:
			break;
		}

		// 11101: QQ 登录请求码
		if (requestCode == 11101) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqListener);
		} else if (requestCode == 10&&resultCode==RESULT_OK) {
			phone=	data.getStringExtra("phone");
			password=	data.getStringExtra("pass");
			showLoading();
			UserManager.getInstance().login(phone, password);
			
		}
		
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the WeChat receiver added in onCreate, logs out the shared Tencent object if
		// one was created, and hides any spinner still showing.
		if(wxBindReceiver!=null){
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
			localBroadcastManager.unregisterReceiver(wxBindReceiver);
		}
		if (tencent != null) {
			tencent.logout(getApplicationContext());
		}
		hideLoading();
	}

	/**
	 * 打开重置登录密码页面
	 */
	private void openFindPassword() {
		Intent intent = new Intent(this, FindPassWordActivity2.class);
		startActivity(intent);
	}
	/**
	 * 登录
	 * 
	 */
	private void loginWithPassword() {
		// 获取用户名、密码
		phone = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// The keyboard is hidden before validation, so it closes even when the empty-field toast
		// appears.
		hideKeyboard();
		// 判断帐号、密码是否为空
		if (TextUtile.isEmpty(phone) || TextUtile.isEmpty(password)) {
			ToastHelper.show(this, "账号或者密码不能为空");
			return;
		}
		showLoading();
		UserManager.getInstance().login(phone, password);
	}

	/**
	 * 从远程退出
	 */
	private void logoutRemote() {
		// The current user id is URL-encoded by Signer and sent under md5exitLogin, with
		// LoginCheckCallback, wrapped in TaskCallback, receiving the reply. currentUser must be
		// non-null, which initViews checks before calling this.
		AjaxParams params = new AjaxParams();
		params.put("md5exitLogin", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		HttpRequests.get("http://shop.example/ttt/UserEvent/exitLogin", params, new TaskCallback(new LoginCheckCallback(this)));
	}

	/**
	 * Exchanges a WeChat authorisation code for an access token at the OAuth2 token endpoint, with
	 * the code appended to the query and WxLoginCallback receiving the reply.
	 */
	final void getWechatAccessToken(String code) {
		showLoading();
		String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID"
				+ "&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code&lang=zh_CN";
		HttpRequests.get(requestUrl, new TaskCallback(new WxLoginCallback(this)));
	}

	/** 通过QQ登录 **/
	public void loginWithQq() {

		// The toast shows on every call; if the shared Tencent already holds a valid session, no
		// login is started.
		ToastHelper.show(this, "加载中...");

		if (tencent == null){
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					getApplicationContext());
		}

		if (!tencent.isSessionValid()) {
			tencent.login(this, "get_user_info", qqListener);
		}
	}

	/**
	 * QQ SDK results go to QqAuthListener, both from tencent.login and when onActivityResult
	 * forwards request code 11101.
	 */
	IUiListener qqListener = new QqAuthListener(this);

	/**
	 * Handles a QQ login reply. A null reply or an empty JSON object shows a failure toast and
	 * hides the spinner. Otherwise the reply is parsed into a QQEntity, and its openid is checked
	 * for registration, with QqRegisterCallback holding the entity.
	 */
	class QqLoginListener implements IUiListener {
		final LoginActivity activity = LoginActivity.this;

		@Override
		public void onComplete(Object response) {

			if (null == response) {
				ToastHelper.show(getApplicationContext(), "登录失败");
				hideLoading();
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				ToastHelper.show(getApplicationContext(), "登录失败");
				hideLoading();
				return;
			}
			try {
				QQEntity qq = ResponseParser.fromJson(
						response.toString(), QQEntity.class);
				HttpClieny.getInstance().isRegist(null, null, qq.getOpenid(),
						new QqRegisterCallback(this, qq));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when parsing failed and passes the raw reply to onInfoReceived, which is
			// empty here and can be overridden.
			onInfoReceived((JSONObject) response);

		}

		protected void onInfoReceived(JSONObject response) {
		}

		@Override
		public void onError(UiError e) {

			ToastHelper.show(getApplicationContext(), "未知错误");
		}

		@Override
		public void onCancel() {
			hideLoading();
			ToastHelper.show(getApplicationContext(), "取消登录");
		}
	}

	/**
	 * Copies access_token, expires_in and openid from a QQ reply into the shared Tencent only when
	 * all three are non-empty. A missing key throws JSONException, which is swallowed and leaves
	 * the session unchanged. tencent must already exist, which it does once loginWithQq has run.
	 */
	public void saveQqToken(JSONObject response) {
		try {
			String accessToken, expiresIn, openId;
			accessToken = response.getString("access_token");
			expiresIn = response.getString("expires_in");
			openId = response.getString("openid");
			if (!TextUtils.isEmpty(accessToken)
					&& !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onLogin(int loginType, boolean ok) {
		hideLoading();
		if (ok) {
			// For login type 101, if the user's password equals either fixed value, the saved
			// "pwd" preference becomes "888888" and the change-password dialog is shown;
			// onLoginSuccess still runs afterwards. getPwd must be non-null here.
			if (loginType == 101) {
				String password = MyApplication.currentUser.getPwd();
				if (password.equals("21218CCA-7780-4D2B-A192-2C33E0151105") || password.equals("888888")) {
					MyApplication.preferenceStore.putString(
							"pwd", "888888");
					showChangePasswordDialog();
				}
			}
			onLoginSuccess();
		}
	}

	/**
	 * Logs in with a third-party openId: category "1" sends it as the qq field and any other value
	 * sends it as wechat, and the category is sent too. md5login is signed over the fixed content
	 * "1", so it is the same for every user; LoginSuccessCallback receives the category and
	 * openId.
	 */
	void loginWithThirdParty(String openId, String category) {
		showLoading();
		String content = "1";
		AjaxParams params = new AjaxParams();
		params.put("md5login", Signer.sign(content, content));
        if(category.equals("1")){// qq登录，用qq字段查询登录
            params.put("qq", openId);
        }else{
            params.put("wechat", openId);
        }
        params.put("category", category);
		HttpRequests.get("http://shop.example/ttt/UserEvent/login", params,
				new TaskCallback(new LoginSuccessCallback(this, category, openId)));
	}

}
