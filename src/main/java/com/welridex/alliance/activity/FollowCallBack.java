/*
 * Handles the result of a follow request from FollowClickListener. Success sets the button to 已关注;
 * failure shows a toast and restores 加关注 so the next tap tries to follow again.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class FollowCallBack extends HttpClieny.CallBack {

	final FollowClickListener parent;

	FollowCallBack(FollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void OnResult(Object bean) {
		parent.activity.followView.setText("已关注");
	}
	
	@Override
	public void OnError() {
		ToastHelper.showAnyThread(parent.activity, "关注失败");
		parent.activity.followView.setText("加关注");
	}
}
