/*
 * Loads one page of topic videos for an id. The current user id and that id are signed together,
 * the page number is added as pagenum, and the parsed video list is posted to callBack through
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

//获取话题数据
class UserProductVedioListTask implements Runnable {
	final String id;

	final CallBack callBack;

	final HttpClieny outer;

	final int page;

	UserProductVedioListTask(HttpClieny outer, CallBack callBack, String id,
			int page) {
		this.outer = outer;
		this.callBack = callBack;
		this.id = id;
		this.page = page;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// MyApplication.currentUser must be non-null, since its id is read here with no check.
		map.put("md5getUserProductVedioList",
				Signer.sign(MyApplication.currentUser.getUser_id(), id));
		// pagenum goes in as an Integer rather than text, so this map holds values of more than
		// one type.
		map.put("pagenum", page);
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "SpokesManEvent/getUserProductVedioList", map);
		Result result = outer.mJsonUtils.parseProductVideoList(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
