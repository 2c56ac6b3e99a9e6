/*
 * Handles the reply to an SMS code request on RegistActivity2. On success it disables the get-code
 * view, starts a countdown timer and closes the image-code dialog. On failure, a data value of
 * "-1" reloads the image code through refreshCodeListener and keeps the dialog open, while any
 * other failure closes it; in both failure cases the server message is toasted. Malformed JSON is
 * only logged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class Regist2SmsCallback extends TaskHandler {
	final RegistActivity2 activity;

	Regist2SmsCallback(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.optBoolean("success")) {
				// Clearing the listener blocks further code requests until something sets one
				// again.
				activity.getCodeView.setOnClickListener(null);
				activity.getCodeView.setTextColor(activity.getCodeColor);
				// 5*60000 = 300000 and 1000 go to the activity's inner CodeCountDownTimer, and
				// codeTimer keeps the reference.
				activity.codeTimer = activity. new CodeCountDownTimer(5*60000, 1000);
				activity.codeTimer.start();
				ToastHelper.show(activity
						.getApplicationContext(), "请查收短信");
				activity.imageCodeDialog.dismiss();
			} else {
				String data = obj.optString("data");
				if("-1".equals(data)) {
					// refreshCodeListener is called with a null view, so it must not depend on its
					// argument.
					activity.refreshCodeListener.onClick(null);
				}
				else {
					activity.imageCodeDialog.dismiss();
				}

				ToastHelper.show(activity.getApplicationContext(),
						obj.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
