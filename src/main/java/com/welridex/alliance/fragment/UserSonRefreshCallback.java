/*
 * Sends refreshed OfflineBean results to UserSonFragment.showData. On error the empty view appears
 * only when sonAdapter is empty, and onEnd leaves the final state to the host's updateEmptyState.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OfflineBean;

import java.util.List;

class UserSonRefreshCallback extends HttpClieny.CallBack {

	final UserSonFragment host;

	UserSonRefreshCallback(UserSonFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applySonRefresh((List<OfflineBean>) data);
	}

	public void applySonRefresh(List<OfflineBean> data) {
		host.showData(data);
	}

	@Override
	public void OnError() {
		if (host.sonAdapter.getCount() != 0) {
			host.emptyView.setVisibility(View.GONE);
		} else if (host.sonAdapter.getCount() == 0) {
			host.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEnd() {
		host.updateEmptyState();
	}
}
