/*
 * Edits the free-text detail part of the user's address. The input is pre-filled with the current
 * user's detail, and saving requires non-empty text. saveAddress sends a request signed over user
 * id, province, city and area, plus the new detail, and the reply is handled by
 * ChangeAddressCallback. The signed fields use the same order as in AreaSelectAcitivity2's
 * submitAddress.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.http.AjaxParams;

public class ChangeAddressActivity extends BaseActivity {
	private Button saveButton;
	private ImageView backButton;
	EditText detailInput;
	private String defaultDetail = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_address);
		saveButton = (Button) findViewById(R.id.btn_right);
		backButton = (ImageView) findViewById(R.id.btn_left);
		detailInput = (EditText) findViewById(R.id.editText_nickname);
		initViews();
	}

	private void initViews() {
		detailInput.setText(MyApplication.currentUser.getDetail());
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边btn
		case R.id.btn_left:
			finish();
			break;
		// 右边的保存btn
		case R.id.btn_right:
			// The text is not trimmed, so input of only spaces passes this check and is saved.
			if (!TextUtils.isEmpty(detailInput.getText().toString())) {
				try {
					saveAddress();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				ToastHelper.show(getApplicationContext(), "请填写地址再保存");
			}
			break;

		default:
			break;
		}
	}

	public void saveAddress() throws UnsupportedEncodingException {
		AjaxParams params = new AjaxParams();
		// Defaults used when the user has no value; for example a city of null or "" is signed as
		// "0".
		String province = "0";
		String city = "0";
		String area = "0";
		if (MyApplication.currentUser.getProvince() != null
				&& !MyApplication.currentUser.getProvince().equals(""))
			province = MyApplication.currentUser.getProvince();
		if (MyApplication.currentUser.getCity() != null
				&& !MyApplication.currentUser.getCity().equals(""))
			city = MyApplication.currentUser.getCity();
		if (MyApplication.currentUser.getArea() != null
				&& !MyApplication.currentUser.getArea().equals(""))
			area = MyApplication.currentUser.getArea();
		// The stored region codes are resent as they are, so only the detail changes.
		params.put("md5editAddress", Signer.sign(MyApplication.currentUser.getUser_id(),
				province, city, area));
		params.put("detail", detailInput.getText().toString());

		HttpRequests.get("http://app.shop.example/ttt/UserEvent/editAddress",
				params, new TaskCallback(new ChangeAddressCallback(
						ChangeAddressActivity.this)));
	}
}
