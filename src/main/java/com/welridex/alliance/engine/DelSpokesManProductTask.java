/*
 * Deletes a topic item by id. It signs the current user's id together with the item id and posts
 * the result to delSpokesManProduct. The generic parsed Result is delivered to callBack via
 * outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//删除话题
class DelSpokesManProductTask implements Runnable {
	final String id;

	final CallBack callBack;

	final HttpClieny outer;

	DelSpokesManProductTask(HttpClieny outer, CallBack callBack, String id) {
		this.outer = outer;
		this.callBack = callBack;
		this.id = id;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// This task reads MyApplication.currentUser without the guard some other tasks use, so it
		// must only run while a user is logged in.
		map.put("md5delSpokesManProduct", Signer.sign(
				MyApplication.currentUser.getUser_id(), id));
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "SpokesManEvent/delSpokesManProduct", map);
		Result result = outer.mJsonUtils.parseResult(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
