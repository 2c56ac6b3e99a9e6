/*
 * Binds a phone number to the current user by SMS code. Both buttons start disabled with the
 * default background, and text watchers on the two inputs receive the activity. Sending a code and
 * confirming both require a trimmed number of exactly 11 characters. Confirming also needs a
 * non-empty code, and then sends a request signed over user id, number and code. codeTimer, when
 * set, drives the resend countdown and is cancelled in onDestroy.
 */
package com.welridex.alliance.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxParams;

public class BindPhoneActivity extends BaseActivity {

	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * Left package-visible, like phoneNumber, disabledColor and codeTimer, so other classes of
	 * this package given the activity can reach them.
	 */
	TextView sendCodeButton, okButton;
	private TextView skipButton;
	String phoneNumber;
	private String code;
	/**
	 * enabledColor is used by the countdown's onFinish, and disabledColor by each onTick.
	 */
	private int enabledColor;
	int disabledColor;
	PhoneCodeTimer codeTimer;

	/**
	 * Replaced in onCreate by the "type" extra, which is null when the launcher sets none.
	 */
	private String type = "";

	String defaultTag = "AA";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initTitleBar();
		initViews();
		type = getIntent().getStringExtra("type");
	}

	private void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView.setText(R.string.bind_phone);
	}

	@TargetApi(16)
	private void initViews() {

		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
		okButton = (TextView) findViewById(R.id.tv_ok);
		skipButton = (TextView) findViewById(R.id.tv_skip);
		sendCodeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		enabledColor = getResources().getColor(R.color.white);
		disabledColor = getResources().getColor(R.color.d7d7d7);
		okButton.setEnabled(false);
		// Both buttons start disabled; only the text watchers attached below can turn them on.
		sendCodeButton.setEnabled(false);
		okButton.setBackground(getResources().getDrawable(
				R.drawable.btn_radius_default));
		sendCodeButton.setBackground(getResources().getDrawable(
				R.drawable.btn_radius_default));
		okButton.setTextColor(getResources().getColor(R.color.white));
		sendCodeButton.setTextColor(getResources().getColor(R.color.white));
		codeInput.addTextChangedListener(new PhoneTextWatcher(this));
		phoneInput.addTextChangedListener(new BindPhoneTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_code:
			phoneNumber = phoneInput.getText().toString().trim();
			// The two comparisons amount to length != 11, so a 10- or 12-character entry is
			// rejected before any request.
			if (phoneNumber.length() < 11 || phoneNumber.length() > 11) {
				ToastUtils.showToastCompat(this, "请输入11位手机号码");
				return;
			}
			sendPhoneCode();
			break;
		case R.id.tv_ok:
			phoneNumber = phoneInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();
			if (phoneNumber.length() < 11 || phoneNumber.length() > 11) {
				ToastUtils.showToastCompat(this, "请输入11位手机号码");
				return;
			}
			if (code.equals("")) {
				ToastUtils.showToastCompat(this, "请输入验证码");
				return;
			}
			updatePhone();
			break;
		default:
			break;
		}
	}

	private void sendPhoneCode() {
		// null is passed as the third argument, and the SMS reply is handled by
		// BindPhoneSmsCodeCallback.
		HttpClieny.getInstance().getPhoneCode(this, phoneNumber, null,
				new BindPhoneSmsCodeCallback(this));
	}

	private void updatePhone() {
		AjaxParams params = new AjaxParams();
		// The signature covers user id, phone number and code in that order, all taken from the
		// fields set in onClick.
		params.put("md5updateTel", Signer.sign(
				MyApplication.currentUser.getUser_id(), phoneNumber, code));
		HttpRequests.get("http://app.shop.example/ttt/UserEvent/updateTel",
				params, new TaskCallback(new BindPhoneCallback(this)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from updating views of a destroyed activity.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	/**
	 * Counts down the resend wait on sendCodeButton: each tick shows whole seconds left, and
	 * onFinish restores the send state.
	 */
	class PhoneCodeTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            总时间
		 * @param countDownInterval
		 *            更新的时间间隔
		 */
		public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/** 结束时执行 */
		@Override
		public void onFinish() {

			sendCodeButton.setText("发送验证码");
			sendCodeButton.setTextColor(enabledColor);
			sendCodeButton.setBackgroundResource(R.drawable.btn_radius_green);
			// The activity is attached again as click handler so the button can resend after the
			// countdown.
			sendCodeButton.setOnClickListener(BindPhoneActivity.this);
			cancel();
		}

		/** 正在倒数 */
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors, so 59 999 ms left shows as 59.
			long second = millisUntilFinished / 1000;
			sendCodeButton.setText("重新获取(" + second + "S)");
			sendCodeButton.setTextColor(disabledColor);
			sendCodeButton
					.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
		}
	}

}
