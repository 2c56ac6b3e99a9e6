/*
 * Shows the "失败" toast over AppActivityManager's top activity; HttpHelper2.loadBitmap posts it
 * when a load throws.
 */
package com.welridex.alliance.util.net;

import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class ShowFailToastTask implements Runnable {
	final HttpHelper2 owner;
	ShowFailToastTask(HttpHelper2 owner) {
		this.owner = owner;
	}
	public void run() {
		ToastHelper.showAnyThread(
			AppActivityManager.getInstance().getTopActivity(), "失败");
	}
}
