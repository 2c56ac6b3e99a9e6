/*
 * After an account is added, clears the name, account, confirmation and code fields and shows a
 * success toast. On error it shows the server's message, and onEnd dismisses the host's loading
 * indicator.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class TixianAddCallback extends HttpClieny.CallBack {

	final TixianAdressFragment host;

	TixianAddCallback(TixianAdressFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		onAddSuccess((String) data);
	}

	public void onAddSuccess(String message) {
		host.nameEdit.setText("");
		host.accountEdit.setText("");
		host.confirmAccountEdit.setText("");
		host.codeEdit.setText("");
		ToastHelper.showAnyThread(host.getContext(), "添加成功");
	}

	@Override
	public void OnError(String errorMessage) {
		ToastHelper.showAnyThread(host.getContext(), errorMessage);
	}

	@Override
	public void onEnd() {
		host.dismissLoading();
	}
}
