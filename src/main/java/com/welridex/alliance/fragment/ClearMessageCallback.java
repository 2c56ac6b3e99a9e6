/*
 * When the clear request succeeds, shows a completion toast and empties the host
 * UserMessageFragment's systemAdapter, so the list updates locally.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class ClearMessageCallback extends HttpClieny.CallBack {

	final UserMessageFragment host;

	ClearMessageCallback(UserMessageFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		ToastHelper.showToastView(host.getContext(), "清理完成。。。");
		host.systemAdapter.clear();
	}
}
