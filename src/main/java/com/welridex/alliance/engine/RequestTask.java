/*
 * Runs one HTTP request, parses the reply into the given type, and posts the result to the
 * callback through the outer client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.util.ResponseParser;

import java.lang.reflect.Type;
import java.util.Map;

//通用请求：params 为 null 时 GET url，否则把 params 以表单 POST 到 url；结果按 type 解析
class RequestTask implements Runnable {
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String url;
	final Map<String, String> params;
	final Type type;

	RequestTask(HttpClieny outer, HttpClieny.CallBack callBack, String url,
			Map<String, String> params, Type type) {
		this.outer = outer;
		this.callBack = callBack;
		this.url = url;
		this.params = params;
		this.type = type;
	}

	@Override
	public void run() {
		// MyRunnable is an inner class of HttpClieny, so it must be created through the outer
		// instance; it gets the callback here and the parsed data below before it is posted.
		HttpClieny.MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		String json;
		if (params == null) {
			json = outer.mHttpClient.doGet(url);
		} else {
			json = outer.mHttpClient.doPost(url, params);
		}
		// The callback gets the parsed object, not the raw JSON.
		mr.setData(ResponseParser.fromJson(json, type));
		outer.mHandler.post(mr);
	}
}
