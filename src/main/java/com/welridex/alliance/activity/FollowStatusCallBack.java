/*
 * Sets the follow button label from the follow-status check that SpokesmanCallBack starts.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class FollowStatusCallBack extends HttpClieny.CallBack {

	final SpokesmanCallBack parent;

	FollowStatusCallBack(SpokesmanCallBack parent) {
		this.parent = parent;
	}

	@Override
	public void OnResult(Object bean) {
		updateFollowButton((Boolean)bean);
	}

	public void updateFollowButton(Boolean nofollow) {

		// A false result shows 已关注 and a true result shows 加关注; errors fall back to 加关注.
		if (!nofollow)
			parent.activity.followView.setText("已关注");
		else
			parent.activity.followView.setText("加关注");
	}

	@Override
	public void OnError() {
		parent.activity.followView.setText("加关注");
	}
}
