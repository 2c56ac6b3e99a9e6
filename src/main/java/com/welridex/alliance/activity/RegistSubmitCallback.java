/*
 * Handles the register reply for RegistActivity. A true success flag toasts, opens LoginActivity
 * and finishes this screen. Any other flag toasts a failure line followed by the server message.
 * Unparseable JSON toasts the generic failure, and a transport error toasts its own text.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class RegistSubmitCallback implements
		com.welridex.alliance.util.VolleyUtils.ResponseCallback {
	final RegistActivity activity;

	RegistSubmitCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResopnse(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.optBoolean("success")) {
				ToastHelper.show(activity.getApplicationContext(),
						"注册成功");
				activity.startActivity(new Intent(
						activity
								.getApplicationContext(),
						LoginActivity.class));
				activity.finish();
			} else if (!obj.optBoolean("success")) {
				ToastHelper
						.show(activity
								.getApplicationContext(),
								"注册失败,请稍后尝试." + "\n"
										+ obj.optString("message"));
			}

		} catch (JSONException e) {
			// A reply that fails to parse is logged and the user sees a failure toast.
			e.printStackTrace();
			ToastHelper.show(activity.getApplicationContext(),
					"注册失败,请稍后尝试.");
		}
	}

	@Override
	public void onErrorResponse(String result) {
		ToastHelper.show(activity.getApplicationContext(),
				result);
	}
}
