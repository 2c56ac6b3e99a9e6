/*
 * Asks the server for the current user's sign-in status with a GET request carrying the encoded
 * user id, then posts the parsed Result to callBack through outer.mHandler. When no user is logged
 * in, nothing is sent or delivered.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

//获取当前用户签到状态
class IsSignTask implements Runnable {
	final CallBack callBack;

	final HttpClieny outer;

	IsSignTask(HttpClieny outer, CallBack callBack) {
		this.outer = outer;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);

			String json = outer.mHttpClient.doGet("http://server.example/ttt/"
					+ "UserEvent/isSign" + "?md5isSign="
					+ Signer.urlEncode(MyApplication.currentUser.getUser_id()));
			Result mlist = outer.mJsonUtils.parseIsSign(json);
			mr.setData(mlist);
			outer.mHandler.post(mr);
		}
	}
}
