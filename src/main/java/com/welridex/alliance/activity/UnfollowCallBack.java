/*
 * Handles the result of an unfollow request from FollowClickListener: success sets the label back
 * to 加关注, while failure only shows a toast and leaves the label unchanged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class UnfollowCallBack extends HttpClieny.CallBack {

	final FollowClickListener parent;

	UnfollowCallBack(FollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void OnResult(Object bean) {
		parent.activity.followView.setText("加关注");
	}
	
	@Override
	public void OnError() {
		ToastHelper.showAnyThread(parent.activity, "取消关注失败");
	}
}
