package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;

class MemberCheckCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	MemberCheckCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		checkMember((UserAccount)bean);
	}
	
	/**
	 * userAccount must be non-null. A null flag does not throw because the constant's equals is
	 * used.
	 */
	public void checkMember(UserAccount userAccount){
		// the membership flag is read but nothing is done with it
		if (!"1".equals(userAccount.getHuiyuan())) {
		}
	}
}
