/*
 * Submits a withdrawal request. The current user id and the chosen account id are signed together
 * and sent with the amount and code as separate form fields. The parsed Result reaches callBack
 * via outer.mHandler; if no user is logged in, nothing is sent and callBack never hears back.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//提交
class ReflectMoneyTask implements Runnable {
	final String accountId;

	final String amount;

	final String code;

	final CallBack callBack;

	final HttpClieny outer;

	ReflectMoneyTask(HttpClieny outer, CallBack callBack, String accountId,
					 String amount, String code) {
		this.outer = outer;
		this.callBack = callBack;
		this.accountId = accountId;
		this.amount = amount;
		this.code = code;
	}

	@Override
	public void run() {
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("", Signer.sign(MyApplication.currentUser.getUser_id(), accountId));
			// amount stays a string and is passed exactly as the caller formatted it, for example
			// "10.50".
			map.put("amount", amount);
			map.put("code", code);
			String json = outer.mHttpClient.doPost(
					"http://server.example/ttt/" + "ReflectEvent/reflectMoney", map);
			Result result = outer.mJsonUtils.parseResult(json);
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
