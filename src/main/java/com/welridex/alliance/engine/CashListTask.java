/*
 * Fetches one page of the current user's withdrawal records. It signs the user id together with
 * the page number and posts the result to getCashList. The reply is parsed with outer.mJsonUtils
 * and handed to callBack by posting a MyRunnable through outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//提现记录
class CashListTask implements Runnable {
	final String pageNum;

	final CallBack callBack;

	final HttpClieny outer;

	CashListTask(HttpClieny outer, CallBack callBack, String pageNum) {
		this.outer = outer;
		this.callBack = callBack;
		this.pageNum = pageNum;
	}

	@Override
	public void run() {
		// When no user is logged in, the task ends at once, and callBack is never invoked.
		if (MyApplication.currentUser != null) {
			// MyRunnable is an inner class of HttpClieny, so it can only be created through the
			// outer instance.
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("md5getCashList",
					Signer.sign(MyApplication.currentUser.getUser_id(), pageNum));
			String json = outer.mHttpClient
					.doPost("http://server.example/ttt/" + "ReflectEvent/getCashList", map);
			Result result = outer.mJsonUtils.parseCashList(json);
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
