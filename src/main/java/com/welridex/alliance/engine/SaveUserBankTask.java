/*
 * Adds a withdrawal account for the current user. The encoded user id is posted with the holder
 * name, account number, account type and code, and the parsed save result goes to callBack via
 * outer.mHandler. Without a logged-in user, nothing is sent.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//add
class SaveUserBankTask implements Runnable {
	final String name;

	final String bank_account;

	final int type;

	final String code;

	final CallBack callBack;

	final HttpClieny outer;

	SaveUserBankTask(HttpClieny outer, CallBack callBack, String name,
					 String bank_account, int type, String code) {
		this.outer = outer;
		this.callBack = callBack;
		this.name = name;
		this.bank_account = bank_account;
		this.type = type;
		this.code = code;
	}

	@Override
	public void run() {
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
			map.put("user_name", name);
			map.put("bank_account", bank_account);
			// type is sent as its decimal text, so 2 becomes "2". The name, account and code
			// fields go into the map exactly as the caller passed them.
			map.put("type", type + "");
			map.put("code", code);
			String json = outer.mHttpClient.doPost(
					"http://server.example/ttt/" + "ReflectEvent/saveUserBank", map);
			// The reply is read with parseSaveResult, the same parser CommonTopicTask uses, not
			// parseResult.
			Result result = outer.mJsonUtils.parseSaveResult(json);
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
