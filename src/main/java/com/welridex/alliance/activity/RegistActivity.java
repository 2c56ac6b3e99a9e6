/*
 * Runs the phone registration form. Tapping get-code checks for an 11-character phone and asks
 * HttpClieny for an SMS code, with the reply going to RegistCodeCallback. Tapping submit re-reads
 * every field, validates them in a fixed order and posts a signed request through VolleyUtils.
 * Text watchers on four fields and a CodeCountDownTimer that relabels the get-code button share
 * the activity's view and colour fields. onDestroy cancels the timer if one exists, so it stops
 * touching views after the screen is gone.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

	TextView getCodeView;
	TextView registView;
	private CheckBox agreeCheck;
	EditText phoneEdit, nickEdit, pwdEdit, codeEdit;
	private EditText invitationEdit;
	String phone, nick, pwd, code;
	private String invitationCode;
	private int normalTextColor;
	int getCodeColor;
	/**
	 * Null until a timer is created; onDestroy checks for that before cancelling.
	 */
	CodeCountDownTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist2);
		initTitleBar();
		initViews();
		initTextWatchers();
	}

	private void initViews() {
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		nickEdit = (EditText) this.findViewById(R.id.et_nick);
		pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
		invitationEdit = (EditText) this.findViewById(R.id.et_yqm);
		codeEdit = (EditText) this.findViewById(R.id.et_code);
		agreeCheck = (CheckBox) this.findViewById(R.id.checkBox1);
		getCodeView = (TextView) this.findViewById(R.id.tv_getcode);
		registView = (TextView) this.findViewById(R.id.tv_ok);
		getCodeView.setOnClickListener(this);
		registView.setOnClickListener(this);
		// Submit starts unclickable, disabled and grey, so the tv_ok branch of onClick runs only
		// after something turns it back on.
		registView.setClickable(false);
		registView.setEnabled(false);
		registView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
		registView.setTextColor(getResources().getColor(R.color.d7d7d7));
		// Cached once so CodeCountDownTimer.onFinish can restore the label colour without looking
		// the resource up again.
		normalTextColor = getResources().getColor(R.color.c060606);
		getCodeColor = getResources().getColor(R.color.regist_getcode);
	}

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView back = (ImageView) findViewById(R.id.btn_left);
		back.setOnClickListener(new FinishClickListener(this));
		title.setText("注册");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			// Values are trimmed and stored in fields at click time, and submitRegister reads them
			// from there. The checks stop at the first failure with a toast. For example, a valid
			// phone and nickname with a 5-character password stops at the password check.
			phone = phoneEdit.getText().toString().trim();
			nick = nickEdit.getText().toString().trim();
			pwd = pwdEdit.getText().toString().trim();
			invitationCode = invitationEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			if (phone.length() < 11) {
				ToastUtils.showToastCompat(this, "请输入11位手机号码");
				return;
			}
			// Both bounds are inclusive: a 4-character nickname passes, and a 21-character one is
			// rejected.
			if (nick.length() < 4 || nick.length() > 20) {
				ToastUtils.showToastCompat(this, "请输入4-20位昵称");
				return;
			}
			if (pwd.length() < 6 || pwd.length() > 18) {
				ToastUtils.showToastCompat(this, "请输入6-18位密码");
				return;
			}
			if (code.equals("")) {
				ToastUtils.showToastCompat(this, "请输入验证码");
				return;
			}
			if (!agreeCheck.isChecked()) {
				ToastUtils.showToastCompat(this, "请同意用户注册协议");
				return;
			}
			submitRegister();
			break;
		case R.id.tv_getcode:
			phone = phoneEdit.getText().toString().trim();
			// Only exactly 11 characters passes: both a 10-character and a 12-character entry get
			// the toast.
			if (phone.length() < 11 || phone.length() > 11) {
				ToastUtils.showToastCompat(this, "请输入11位手机号码");
				return;
			}
			requestPhoneCode();
			break;
		}
	}

	private void initTextWatchers() {
		// Each field gets its own watcher object, each constructed with this activity.
		phoneEdit.addTextChangedListener(new RegistPhoneWatcher(this));
		nickEdit.addTextChangedListener(new RegistPasswordWatcher(this));
		pwdEdit.addTextChangedListener(new RegistRepeatWatcher(this));
		codeEdit.addTextChangedListener(new RegistAllFieldsWatcher(this));
	}

	private void requestPhoneCode() {
		HttpClieny.getInstance().getPhoneCode(this, phone, null, new RegistCodeCallback(this));
	}

	private void submitRegister() {
		Map<String, String> map = new HashMap<String, String>();
		// Phone, password and code are not sent as fields of their own; they reach the server only
		// through the md5register value from Signer.sign. The nickname, the fixed gender "1" and
		// the invitation code (empty if left blank) go in plain.
		String md5register = Signer.sign(phone, pwd, code);
		map.put("md5register", md5register);
		map.put("nick_name", nick);
		map.put("gender", "1");
		map.put("invitation_code", invitationCode);
		
		// The server reply is handled by RegistSubmitCallback.
		VolleyUtils.postWithLoading(this, "http://server.example/ttt/UserEvent/register", map, new RegistSubmitCallback(this), true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	/**
	 * Drives the get-code label: onTick rewrites it on each interval, and onFinish restores the
	 * original text and colour.
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			
		}

		@Override
		public void onFinish() {
			getCodeView.setText("获取验证码");
			getCodeView.setTextColor(normalTextColor);
			// Reattaching the activity as click listener lets a tap on the label request a new
			// code again.
			getCodeView.setOnClickListener(RegistActivity.this);
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The whole seconds left, taken modulo 60. For example, 45300 ms gives 45300/1000 =
			// 45, and 45 % 60 = 45.
			long second = millisUntilFinished / 1000 % 60;
			getCodeView.setText("重新获取(" + second + "S)");
		}

	}

}
