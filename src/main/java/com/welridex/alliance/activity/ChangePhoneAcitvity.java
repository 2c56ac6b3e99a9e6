/*
 * Changes the user's phone number by SMS code. The confirm button starts disabled and
 * ChangePhoneTextWatcher watches the number input. Sending a code needs a trimmed number of
 * exactly 11 characters. Confirming also needs a non-empty code and a logged-in user. updatePhone
 * then signs user id, number and code and hands the number to ChangePhoneCallback.
 */
package com.welridex.alliance.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxParams;

public class ChangePhoneAcitvity extends BaseActivity {

	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * Package-visible so the text watcher given this activity can enable it.
	 */
	TextView okButton;
	private TextView sendCodeButton;
	private int grayColor;
	private int whiteColor;
	private String phoneNumber;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_change_phone);
		initViews();

	}

	@TargetApi(16)
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backButton = (ImageView) findViewById(R.id.btn_left);
		titleView.setText("手机号");
		backButton.setOnClickListener(new FinishClickListener(this));
		phoneInput = (EditText) findViewById(R.id.ed_input_phone);
		okButton = (TextView) findViewById(R.id.tv_ok);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
		sendCodeButton.setOnClickListener(this);
		grayColor = getResources().getColor(R.color.d7d7d7);
		whiteColor = getResources().getColor(R.color.white);
		okButton.setEnabled(false);
		// Disabled, with white text on the default background, until the watcher on the number
		// input changes it.
		okButton.setTextColor(getResources().getColor(R.color.white));
		okButton.setBackground(getResources().getDrawable(
				R.drawable.btn_radius_default));
		phoneInput.addTextChangedListener(new ChangePhoneTextWatcher(this));
		okButton.setOnClickListener(this);
	}

	private void onPhoneNumberReady(String phoneNumber) {

	}

	private void updatePhone(String phoneNumber) {
		AjaxParams params = new AjaxParams();
		// code is the field set in onClick just before this call, so the signature uses the code
		// last typed.
		params.put("md5updateTel", Signer.sign(
				MyApplication.currentUser.getUser_id(), phoneNumber, code));
		HttpRequests.get("http://app.shop.example/ttt/UserEvent/updateTel",
				params, new TaskCallback(
						new ChangePhoneCallback(ChangePhoneAcitvity.this,
								phoneNumber)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_code:
			phoneNumber = phoneInput.getText().toString().trim();
			// Same rule as for confirming: only exactly 11 characters are accepted, so a
			// 10-character entry shows the toast.
			if (phoneNumber.length() < 11 || phoneNumber.length() > 11) {
				ToastUtils.showToastCompat(this, "请输入11位手机号码");
				return;
			}
			// Passes "" as the third argument, and the reply is handled by
			// ChangePhoneSmsCodeCallback.
			HttpClieny.getInstance().getPhoneCode(this, phoneNumber, "",
					new ChangePhoneSmsCodeCallback(ChangePhoneAcitvity.this));
			onPhoneNumberReady(phoneNumber);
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

			// Checked before updatePhone, which reads the user id from currentUser.
			if (MyApplication.currentUser == null) {
				ToastUtils.showToastCompat(this, "请登录");
				return;
			}
			// The submitted number is passed on so ChangePhoneCallback receives the same value
			// that was signed.
			updatePhone(phoneNumber);
			break;

		default:
			break;
		}
	}

}
