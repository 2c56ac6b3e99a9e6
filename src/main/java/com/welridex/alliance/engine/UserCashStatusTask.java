/*
 * Fetches the current user's withdrawal status. The encoded user id is posted to
 * getUserCashStatusById, parsed with parseCashStatus and delivered to callBack through
 * outer.mHandler. If no user is logged in, the task returns with no request and no callback.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//用户提现情况
class UserCashStatusTask implements Runnable {
	final CallBack callBack;

	final HttpClieny outer;

	UserCashStatusTask(HttpClieny outer, CallBack callBack) {
		this.outer = outer;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("md5getUserCashStatusById",
					Signer.urlEncode(MyApplication.currentUser.getUser_id()));
			String json = outer.mHttpClient.doPost(
					"http://server.example/ttt/" + "ReflectEvent/getUserCashStatusById", map);
			Result result = outer.mJsonUtils.parseCashStatus(json);
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
