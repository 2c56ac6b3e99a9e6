/*
 * Loads one page of the current user's income and expense records with a GET request. The user id,
 * page number and type are signed together into one query parameter, and the parsed Result is
 * posted to callBack via outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

//收支明细
class UserCustMoneyBalanceTask implements Runnable {
	final int page;

	final CallBack callBack;

	final HttpClieny outer;

	final String type;
	
	UserCustMoneyBalanceTask(HttpClieny outer, CallBack callBack, int page,
			String type) {
		this.outer = outer;
		this.callBack = callBack;
		this.page = page;
		this.type = type;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		// currentUser is read with no null check. The signing order is user id, then the page as
		// text (2 gives "2"), then type.
		String json = outer.mHttpClient.doGet("http://server.example/ttt/"
				+ "UserCenterEvent/getUserCustMoneybalance"
				+ "?md5getUserCustMoneybalance="
				+ Signer.sign(MyApplication.currentUser.getUser_id(), page + "",
						type));
		Result result = outer.mJsonUtils.parseMoneyBalance(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
