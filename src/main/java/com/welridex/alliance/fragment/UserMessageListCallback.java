/*
 * Forwards a MessageBean list to UserMessageFragment.showMessages. onEnd then stops the spinner
 * and shows the empty view only when messageAdapter holds no items.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MessageBean;

import java.util.List;

class UserMessageListCallback extends HttpClieny.CallBack {

	final UserMessageFragment host;

	UserMessageListCallback(UserMessageFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyMessages((List<MessageBean>) data);
	}


	public void applyMessages(List<MessageBean> data) {
		host.showMessages(data);
	}

	@Override
	public void onEnd() {
		host.swipeRefresh.setRefreshing(false);
		// This reads the count showMessages left behind, not the size of the incoming list.
		if (host.messageAdapter.getCount() != 0) {
			host.emptyView.setVisibility(View.GONE);
		} else {
			host.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
