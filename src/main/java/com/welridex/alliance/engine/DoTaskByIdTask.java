/*
 * Starts a task for the logged-in user. The task id and user id are signed, posted to
 * doTaskByTaskId, and the parsed Result is delivered to callBack via outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//开始任务
class DoTaskByIdTask implements Runnable {
	final String taskId;

	final CallBack callBack;

	final HttpClieny outer;

	DoTaskByIdTask(HttpClieny outer, CallBack callBack, String taskId) {
		this.outer = outer;
		this.callBack = callBack;
		this.taskId = taskId;
	}

	@Override
	public void run() {
		// With no current user there is no request and no callback.
		if(MyApplication.currentUser!=null){
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// The task id comes first and the user id second, the reverse of most other sign calls in
		// this package. Keep this order when editing.
		map.put("", Signer.sign(taskId,MyApplication.currentUser.getUser_id()));
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "TaskEvent/doTaskByTaskId", map);
		Result result = outer.mJsonUtils.parseResult(json);
		mr.setData(result);
		outer.mHandler.post(mr);
		}
	}
}
