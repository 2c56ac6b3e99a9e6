/*
 * Hands a fetched OfflineBean list to UserSonFragment.showData. On error the empty view follows
 * sonAdapter's count and appears only when the adapter is empty; onEnd stops the sonRefresh
 * spinner.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OfflineBean;

import java.util.List;

class UserSonListCallback extends HttpClieny.CallBack {

	final UserSonFragment host;

	UserSonListCallback(UserSonFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applySonList((List<OfflineBean>) data);
	}

	public void applySonList(List<OfflineBean> data) {
		host.showData(data);
	}

	@Override
	public void OnError() {
		if (host.sonAdapter.getCount() != 0) {
			host.emptyView.setVisibility(View.GONE);
		} else {
			host.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEnd() {
		host.sonRefresh.setRefreshing(false);
	}
}
