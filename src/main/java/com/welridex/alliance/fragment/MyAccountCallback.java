/*
 * Sets the visibility of MyFragment2's three role icons from a UserAccount reply, one icon per
 * flag.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;

class MyAccountCallback extends HttpClieny.CallBack {
	final MyFragment2 fragment;

	MyAccountCallback(MyFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void OnResult(Object result) {
		UserAccount userAccount = (UserAccount) result;
		showRoleVisibility(userAccount);
	}

	/**
	 * 根据传过来的值,判断身份是否显示
	 */
	public void showRoleVisibility(UserAccount userAccount) {
		// Each icon is hidden only when its flag equals "0"; any other value, null included, shows
		// it. For example, zhubo "1" with huiyuan "0" shows the first icon and hides the second.
		if (!"0".equals(userAccount.getZhubo())) {
			fragment.spokesmanIcon.setVisibility(View.VISIBLE);
		} else {
			fragment.spokesmanIcon.setVisibility(View.GONE);
		}
		if (!"0".equals(userAccount.getHuiyuan())) {
			fragment.spokesmanIcon1.setVisibility(View.VISIBLE);
		} else {
			fragment.spokesmanIcon1.setVisibility(View.GONE);
		}
		if (!"0".equals(userAccount.getIscustomer())) {
			fragment.spokesmanIcon2.setVisibility(View.VISIBLE);
		} else {
			fragment.spokesmanIcon2.setVisibility(View.GONE);
		}
	}
}
