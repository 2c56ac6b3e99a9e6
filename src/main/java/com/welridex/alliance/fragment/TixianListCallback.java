/*
 * Applies a page of withdrawal records to TixianFragment's adapter: page 1 replaces the items, and
 * later pages append.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TixianBean;

import java.util.List;

class TixianListCallback extends HttpClieny.CallBack {

	final TixianFragment host;

	TixianListCallback(TixianFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyTixianList((List<TixianBean>) data);
	}

	/**
	 * Display the tixian list
	 */
	public void applyTixianList(List<TixianBean> tixians) {
		if (host.page == 1) {
			host.accountAdapter.setItems(tixians);
		} else {
			// 加载更多
			host.accountAdapter.addItems(tixians);
		}
	}

	@Override
	public void OnError() {
		// A failure steps page back by one so the next load retries it, while page 1 stays at 1;
		// for example, a failed page 3 leaves page 2.
		host.page = host.page == 1 ? host.page : host.page - 1;
	}

	@Override
	public void onEnd() {
		host.swipeRefresh.setRefreshing(false);
	}
}
