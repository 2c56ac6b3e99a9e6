/*
 * Stores a fetched account list for TixianFragment and then preselects the first account.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;

import java.util.List;

class AccountListCallback extends HttpClieny.CallBack {

	final TixianFragment host;

	AccountListCallback(TixianFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyAccounts((List<AccountBean>) data);
	}


	public void applyAccounts(List<AccountBean> accounts) {
		// This is a static field, so every TixianFragment instance shares the list; it must be set
		// before selectAccount(0) reads from it.
		TixianFragment.accounts = accounts;
		// 默认选取第一个
		host.selectAccount(0);
	}
}
