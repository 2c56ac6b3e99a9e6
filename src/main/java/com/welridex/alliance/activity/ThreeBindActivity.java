/*
 * Shows and binds the QQ, WeChat and phone accounts of the logged-in user. For QQ, loginQq starts
 * the Tencent login, and onActivityResult passes the result to loginListener. The token then goes
 * to fetchQqUserInfo and QqInfoCallback, and submitBinding sends the openid and type to the
 * server, where BindResultCallback handles the reply. For WeChat, the auth code comes back either
 * as a "wx_bind" local broadcast or as a "code" extra in onActivityResult, and
 * requestWxAccessToken exchanges it through WxInfoCallback. The broadcast receiver and the tencent
 * instance are created on demand and released in onDestroy.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.login.QQEntity;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.login.WxLoginHelper;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class ThreeBindActivity extends BaseActivity {
	TextView qqText;

	private View qqLayout;
	private TextView phoneText;
	private TextView wechatText;
	/**
	 * The listener receives the result of every QQ login, both from tencent.login and from the
	 * result that onActivityResult forwards.
	 */
	IUiListener loginListener = new AuthSwitchCallback(this);
	private Tencent tencent;
	private BroadcastReceiver wxBindReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() only schedules the close, so the rest of onCreate still runs; that is why
		// refreshBindStatus checks currentUser again.
		if (MyApplication.currentUser == null) {
			startLogin(getApplicationContext(), false);
			finish();
		}
		setContentView(R.layout.activity_three_bind);
		bindViews();
		refreshBindStatus();
	}

	private void bindViews() {
		qqText = (TextView) findViewById(R.id.tv_ten_qq);
		wechatText = (TextView) findViewById(R.id.tv_ten_weixin);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		qqLayout = findViewById(R.id.ly_ten_qq);
		qqLayout.setOnClickListener(this);
		findViewById(R.id.ly_ten_weixin).setOnClickListener(this);
		findViewById(R.id.ly_phone).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		wxBindReceiver = new AuthCodeReceiver2(this);
		// Registered here and unregistered in onDestroy, so WeChat codes are only received while
		// this screen exists.
		LocalBroadcastManager.getInstance(this).registerReceiver(wxBindReceiver, new IntentFilter("wx_bind"));
	}

	private void refreshBindStatus() {
		if (MyApplication.currentUser != null) {
			// An account counts as bound only when its value is non-null and non-empty; null and
			// "" both show the unbound text.
			if (MyApplication.currentUser.getQq() != null && !MyApplication.currentUser.getQq().equals("")) {
				qqText.setText("已绑定");
			} else {
				qqText.setText("未绑定");
			}
			if (MyApplication.currentUser.getWechat() != null && !MyApplication.currentUser.getWechat().equals("")) {
				wechatText.setText("已绑定");
			} else {
				wechatText.setText("未绑定");
			}
			if (MyApplication.currentUser.getTel() != null && !MyApplication.currentUser.getTel().equals("")) {
				// A bound phone shows the number itself and hides the arrow, because tapping it
				// then only closes the screen.
				phoneText.setText(MyApplication.currentUser.getTel());
				findViewById(R.id.iv_phone_right).setVisibility(View.GONE);
			} else {
				phoneText.setText("未绑定");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_ten_qq:
			// A tap on an already bound QQ or WeChat row does nothing.
			if (MyApplication.currentUser.getQq() != null && !MyApplication.currentUser.getQq().equals("")) {
				return;
			}
			loginQq();
			break;
		case R.id.ly_ten_weixin:
			if (MyApplication.currentUser.getWechat() != null && !MyApplication.currentUser.getWechat().equals("")) {
				return;
			}
			MyApplication.isWxLogin = false;
			WxLoginHelper.sendAuthRequest(this);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.ly_phone:
			if (MyApplication.currentUser == null) {
				return;
			}
			// A bound phone closes this screen; otherwise the phone-binding screen opens and this
			// one closes.
			if (MyApplication.currentUser.getTel() != null && !MyApplication.currentUser.getTel().equals("")) {
				finish();
				break;
			} // 否则 跳转到 绑定手机页面。
			startActivity(new Intent(this, BindPhoneActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	public void loginQq() {
		Toast.makeText(getApplicationContext(), "加载中...", Toast.LENGTH_LONG).show();
		// The Tencent instance is created once, reused on later taps, and logged out in onDestroy.
		if (tencent == null)
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// When the session is still valid, no login starts and only the loading toast appears.
		if (!tencent.isSessionValid())
			tencent.login(this, "all", loginListener);
	}

	/**
	 * Applies the token only when all three fields are non-empty. getString throws when a key is
	 * missing, and the catch then swallows the error, so nothing is applied.
	 */
	public void saveQqToken(JSONObject values) {
		try {
			String accessToken = values.getString("access_token");
			String expires = values.getString("expires_in");
			String openId = values.getString("openid");
			if (!(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId))) {
				tencent.setAccessToken(accessToken, expires);
				tencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	class BindResultListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// A null response or an empty JSON object both count as a failed bind.
			if (null == response) {
				ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");
				return;
			}
			try {
				// Parses the whole response into a QQEntity and fetches the QQ profile with it. A
				// parse error is only printed.
				QQEntity qqEntity = ResponseParser.fromJson(response.toString(), QQEntity.class);
				fetchQqUserInfo(qqEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when parsing failed, because it sits outside the try; the base version is
			// empty.
			onTokenParsed(jsonResponse);
		}

		protected void onTokenParsed(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {

			ToastUtils.showToastCompat(getApplicationContext(), "未知错误");

		}

		@Override
		public void onCancel() {
			ToastUtils.showToastCompat(getApplicationContext(), "绑定失败");

		}
	}

	/**
	 * A null entity sends no request.
	 */
	public void fetchQqUserInfo(QQEntity qqEntity) {
		if (qqEntity != null) {
			AjaxParams params = new AjaxParams();
			params.put("access_token", qqEntity.getAccess_token());
			params.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
			params.put("openid", qqEntity.getOpenid());
			HttpRequests.post("https://openmobile.qq.com/user/get_simple_userinfo", params,
					new TaskCallback(new QqInfoCallback(this, qqEntity)));
		}
	}

	void bindAccount(String openid, String type) {
		// Passing a null unionid leaves that parameter out of the request in submitBinding.
		submitBinding(openid, null, type);
	}

	/**
	 * Needs a non-null currentUser. The user id is URL-encoded before it is sent, and the callback
	 * gets both type and openid to handle the result.
	 */
	final void submitBinding(String openid, String unionid, String type) {
		AjaxParams params = new AjaxParams();
		params.put("md5updateQQorWechat", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		params.put("openid", openid);
		params.put("type", type);
		if (unionid != null) {
			params.put("unionid", unionid);
		}

		HttpRequests.get("http://api.example/ttt/UserEvent/updateQQorWechat", params,
				new TaskCallback(new BindResultCallback(this, type, openid)));
	}

	final void requestWxAccessToken(String code) {
		// The authorization code is added to the query without encoding, and WxInfoCallback
		// handles the token reply.
		HttpRequests
				.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
						+ code + "&grant_type=authorization_code&lang=zh_CN", new TaskCallback(
						new WxInfoCallback(this)));
	}

	/**
	 * The reply also goes to a new WxInfoCallback, so that callback class handles both the token
	 * response and the profile response.
	 */
	void fetchWxUserInfo(WXEntity wxEntity) {
		HttpRequests.get(
				"https://api.weixin.qq.com/sns/userinfo?access_token=" + wxEntity.getAccess_token() + "&openid="
						+ wxEntity.getUnionid(), new TaskCallback(new WxInfoCallback(this)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wxBindReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(wxBindReceiver);
		}
		if (tencent != null) {
			tencent.logout(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 0 with a non-empty "code" extra, and a request code other than the QQ
		// one, starts the WeChat token exchange.
		switch (resultCode) {
		case 0:
			if (intent != null && requestCode != 11101 && !TextUtils.isEmpty(intent.getStringExtra("code"))) {
				String code = intent.getStringExtra("code");
				LogUtil.info(context, "授权成功");
				requestWxAccessToken(code);
			}
			break;
		}

		// QQ login request code
		if (requestCode == 11101) {
			// The Tencent SDK reads the login result from this data and reports it to
			// loginListener.
			Tencent.onActivityResultData(requestCode, resultCode, intent, loginListener);
		}
	}
}
