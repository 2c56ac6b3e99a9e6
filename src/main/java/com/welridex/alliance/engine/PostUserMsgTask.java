/*
 * Sends a message from the current user to a fan. The two user ids are joined and encoded, while
 * the text and image go as plain fields. The parsed Result is posted to callBack via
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

//和粉丝对话
class PostUserMsgTask implements Runnable {
	final String to_user_id;

	final CallBack callBack;

	final HttpClieny outer;

	final String content, img;

	PostUserMsgTask(HttpClieny outer, CallBack callBack, String to_user_id,
			String content, String img) {
		this.outer = outer;
		this.callBack = callBack;
		this.to_user_id = to_user_id;
		this.content = content;
		this.img = img;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// The ids are joined with no separator, so user 12 writing to user 345 encodes "12345".
		// MyApplication.currentUser must be non-null here.
		map.put("", Signer.urlEncode(MyApplication.currentUser.getUser_id()
				+ "" + to_user_id));
		map.put("content",content);
		map.put("image",img);
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "UserFansEvent/postUserMsg", map);
		Result result = outer.mJsonUtils.parseResult(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
