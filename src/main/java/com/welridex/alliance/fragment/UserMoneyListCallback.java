/*
 * Passes a fetched UserMoneyBean list to UserMoneyFragment.showData. On error it only stops the
 * refreshLayout spinner and leaves the shown data as it was.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

class UserMoneyListCallback extends HttpClieny.CallBack {

	final UserMoneyFragment host;

	UserMoneyListCallback(UserMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyMoneyList((List<UserMoneyBean>) data);
	}


	public void applyMoneyList(List<UserMoneyBean> data) {
		host.showData(data);
	}

	@Override
	public void OnError() {
		host.refreshLayout.setRefreshing(false);
	}
}
