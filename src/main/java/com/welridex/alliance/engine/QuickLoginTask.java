/*
 * Performs quick login with a phone number and code. Both are signed together into one query
 * parameter of a GET request, and the parsed login Result is posted to callBack via
 * outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

//快捷登陆
class QuickLoginTask implements Runnable {
	final String phone, code;

	final CallBack callBack;

	final HttpClieny outer;

	QuickLoginTask(HttpClieny outer, CallBack callBack, String phone,
			String code) {
		this.outer = outer;
		this.callBack = callBack;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		// No MyApplication.currentUser check is made here; only the phone and code are sent.
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);

		String json = outer.mHttpClient.doGet("http://server.example/ttt/"
				+ "UserLoginEvent/quickLogin" + "?md5quickLogin="
				+ Signer.sign(phone, code));

		Result mlist = outer.mJsonUtils.parseQuickLogin(json);
		mr.setData(mlist);
		outer.mHandler.post(mr);
	}
}
