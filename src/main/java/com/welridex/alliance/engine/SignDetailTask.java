/*
 * Fetches the current user's sign-in records with a GET request carrying the encoded user id. They
 * are parsed with parseSignDetail and the Result is posted to callBack through outer.mHandler.
 * When no user is logged in, neither the request nor the callback happens.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

//获取用户的签到数据
class SignDetailTask implements Runnable {
	final CallBack callBack;

	final HttpClieny outer;

	SignDetailTask(HttpClieny outer, CallBack callBack) {
		this.outer = outer;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		if (MyApplication.currentUser != null) {
			MyRunnable mr = outer.new MyRunnable();
			mr.setCallBack(callBack);
			String json = outer.mHttpClient
					.doGet("http://server.example/ttt/" + "UserLoginEvent/getSignDetail"
							+ "?md5getSignDetail="
							+ Signer.urlEncode(MyApplication.currentUser
									.getUser_id()));
			Result mlist = outer.mJsonUtils.parseSignDetail(json);
			mr.setData(mlist);
			outer.mHandler.post(mr);
		}
	}
}
