/*
 * Runs when RegistActivity's code request returns a result. The get-code view loses its listener
 * and takes getCodeColor, a CodeCountDownTimer is started, and a toast asks the user to check
 * their SMS.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class RegistCodeCallback extends HttpClieny.CallBack {
	final RegistActivity activity;

	RegistCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object o) {
		activity.getCodeView.setOnClickListener(null);
		activity.getCodeView.setTextColor(activity.getCodeColor);
		// 60000 and 1000 are passed here, where Regist2SmsCallback passes 5*60000.
		activity.codeTimer = activity. new CodeCountDownTimer(60000, 1000);
		activity.codeTimer.start();
		ToastHelper
				.show(activity
						.getApplicationContext(), "请查收短信");
	}
}
