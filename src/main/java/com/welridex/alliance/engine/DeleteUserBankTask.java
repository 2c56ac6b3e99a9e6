/*
 * Removes one of the current user's withdrawal accounts. The account id is encoded and posted to
 * deleteUserBank, and the parsed Result goes to callBack through outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//删除提现的账户
class DeleteUserBankTask implements Runnable {
	final String accountId;

	final CallBack callBack;

	final HttpClieny outer;

	DeleteUserBankTask(HttpClieny outer, CallBack callBack, String accountId) {
		this.outer = outer;
		this.callBack = callBack;
		this.accountId = accountId;
	}

	@Override
	public void run() {
		// The whole request is skipped when no user is logged in, so callBack gets no reply. Only
		// the account id itself is sent.
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("", Signer.urlEncode(accountId));
			String json = outer.mHttpClient.doPost(
					"http://server.example/ttt/" + "ReflectEvent/deleteUserBank", map);
			Result result = outer.mJsonUtils.parseResult(json);
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
