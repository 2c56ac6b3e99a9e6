/*
 * Handles the JSON reply to adding an address in NewAddressAcitvity. It reads the "success" and
 * "message" fields and toasts the message; on success it sets result code 22 and closes the
 * activity.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class AddressAddCallback extends TaskHandler {

	final NewAddressAcitvity activity;

	AddressAddCallback(NewAddressAcitvity activity) {
		this.activity = activity;
	}

	// 保存刷新
	@Override
	public void onSucess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String s_success = jsonObject.optString("success");
			String message = jsonObject.optString("message");

			// Only the exact string "true" counts as success; optString gives an empty string for
			// a missing field, so a reply without the flag takes the failure path.
			if (s_success.equals("true")) {
				ToastHelper.show(activity.getApplicationContext(),
						message);
				Log.d("NewAddressAcitvity","ok");
				activity.setResult(22);
				activity.finish();
			} else {
				ToastHelper.show(activity.getApplicationContext(),
						message);
			}
		} catch (Exception e) {
			// Text that is not valid JSON ends up here and shows a generic data-format-error
			// toast.
			e.printStackTrace();
			ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
		}
	}
}
