/*
 * Passes further OfflineBean results to UserSonFragment.showData. On error the empty view is
 * toggled by sunziAdapter's count, not sonAdapter's, and onEnd hands the final state to the host's
 * updateEmptyState.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OfflineBean;

import java.util.List;

class UserSonLoadMoreCallback extends HttpClieny.CallBack {

	final UserSonFragment host;

	UserSonLoadMoreCallback(UserSonFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applySonLoadMore((List<OfflineBean>) data);
	}

	public void applySonLoadMore(List<OfflineBean> data) {
		host.showData(data);
	}

	@Override
	public void OnError() {
		if (host.sunziAdapter.getCount() != 0) {
			host.emptyView.setVisibility(View.GONE);
		} else if (host.sunziAdapter.getCount() == 0) {
			host.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEnd() {
		host.updateEmptyState();
	}
}
