/*
 * Loads global configuration entries for one key with a GET request. The parsed list of key-value
 * pairs goes to callBack through outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

//全局配置
class CfgContentTask implements Runnable {
	final String key;

	final CallBack callBack;

	final HttpClieny outer;

	CfgContentTask(HttpClieny outer, CallBack callBack,String key) {
		this.outer = outer;
		this.callBack = callBack;
		this.key = key;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);

		String json = outer.mHttpClient
				.doGet("http://server.example/ttt/" + "VideoEvent/getCFGContent" + "?key=" + key);
		Result<List<KeyValueBean>> result = outer.mJsonUtils.parseCfgContent(json);
		// A null parse result is dropped, so callBack is not called at all; the other tasks here
		// deliver whatever their parser returns.
		if (result != null) {
			mr.setData(result);
			outer.mHandler.post(mr);
		}
	}
}
