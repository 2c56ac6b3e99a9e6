/*
 * Sends a refreshed UserMoneyBean list to UserMoneyFragment.showData. An error only stops the
 * refreshLayout spinner; after success, any further screen changes are left to showData.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

class UserMoneyRefreshCallback extends HttpClieny.CallBack {

	final UserMoneyFragment host;

	UserMoneyRefreshCallback(UserMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyMoneyRefresh((List<UserMoneyBean>) data);
	}


	public void applyMoneyRefresh(List<UserMoneyBean> data) {
		host.showData(data);
	}

	@Override
	public void OnError() {
		host.refreshLayout.setRefreshing(false);
	}
}
