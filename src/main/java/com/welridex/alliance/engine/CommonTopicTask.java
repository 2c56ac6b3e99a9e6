/*
 * Posts a comment on a topic with a GET request. The current user id, topic id and user id are
 * signed together and sent alongside the comment text and an at-topic id as query parameters. The
 * parsed save result goes to callBack through outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

//评论动态接口
class CommonTopicTask implements Runnable {
	final int topicId;

	final int userId;

	final CallBack callBack;

	final HttpClieny outer;

	final String content;
	
	final String top_id;

	CommonTopicTask(HttpClieny outer, CallBack callBack, int topicId,
			int userId, String content ,String top_id) {
		this.outer = outer;
		this.callBack = callBack;
		this.topicId = topicId;
		this.userId = userId;
		this.content = content;
		this.top_id = top_id;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		// MyApplication.currentUser must be non-null here, since its id is read with no check.
		// content and top_id are concatenated into the URL as given.
		String json = outer.mHttpClient.doGet("http://server.example/ttt/"
				+ "UserEvent/commontTopic"
				+ "?md5commontTopic="
				+ Signer.sign(MyApplication.currentUser.getUser_id(),
						topicId + "", userId + "") + "&content="+ content +"&at_topic_id="+top_id);
		Result result = outer.mJsonUtils.parseSaveResult(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
