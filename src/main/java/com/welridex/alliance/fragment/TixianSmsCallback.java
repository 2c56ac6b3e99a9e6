/*
 * Starts the withdrawal SMS cooldown after the code request succeeds. It removes the get-code
 * click listener so no second request can start, turns the text white, starts a new
 * TixianCountdown stored on the host, and asks the user to check their messages.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class TixianSmsCallback extends HttpClieny.CallBack {

	final TixianFragment host;

	TixianSmsCallback(TixianFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		host.getCodeText.setOnClickListener(null);
		host.getCodeText.setTextColor(host.getResources().getColor(R.color.white));
		host.countdown = host.new TixianCountdown(300000, 1000);
		host.countdown.start();
		ToastHelper.show(host.getContext(), "请查收短信");
	}
}
