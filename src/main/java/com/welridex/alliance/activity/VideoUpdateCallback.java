/*
 * Shows a success toast on OnResult and a failure toast on OnError. Both toasts go to the current
 * top activity from AppActivityManager through ToastHelper.showAnyThread, so they do not rely on
 * the thread the callback arrives on.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

/**
 * 修改视频信息的回调。
 *
 */
class VideoUpdateCallback extends HttpClieny.CallBack {
	final VideoManageActivity.VideoManageAdapter itemHandler;
	VideoUpdateCallback(VideoManageActivity.VideoManageAdapter itemHandler) {
		this.itemHandler = itemHandler;
	}
	
	@Override
	public void OnResult(Object object) {
		ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "修改成功");
	}
	
	@Override
	public void OnError() {
		ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "修改失败");
	}
}
