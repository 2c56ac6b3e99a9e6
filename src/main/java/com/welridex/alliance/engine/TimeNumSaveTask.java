/*
 * Reports viewing time for a video. The encoded video id and the time string are posted to
 * timeNumSave, and the parsed Result is delivered to callBack via outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//视频统计接口
class TimeNumSaveTask implements Runnable {
	final String time;

	final CallBack callBack;

	final String videoId;

	final HttpClieny outer;

	/**
	 * The parameter order puts time before callBack, unlike the other task constructors.
	 */
	TimeNumSaveTask(HttpClieny outer, String time, CallBack callBack,
			String videoId) {
		this.outer = outer;
		this.time = time;
		this.callBack = callBack;
		this.videoId = videoId;
	}

	@Override
	public void run() {
		try {
			// A time that parses as a negative long, such as "-5", ends the task with no request
			// and no callback. "30" proceeds. Text that is not a whole number, such as "1.5" or
			// null, throws; the exception is caught and the value is still sent.
			if(Long.valueOf(time)<0){
				return;
			}
		} catch (Exception e) {
			// 非数字的时长照常提交
		}
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("", Signer.urlEncode(videoId));
		map.put("time", time);
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "SpokesManEvent/timeNumSave", map);
		Result result = outer.mJsonUtils.parseResult(json);
		mr.setData(result);
		outer.mHandler.post(mr);
		
	}
}
