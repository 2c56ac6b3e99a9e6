/*
 * Shows welcome banners in two passes: first whatever was cached for the banner URL, then a fresh
 * copy from the network. As a result, callBack runs twice on each call. A non-empty network reply
 * also replaces the cache for later reads.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;

//欢迎界面 Banner
class WelcomeBannerTask implements Runnable {

	final CallBack callBack;

	final HttpClieny outer;

	WelcomeBannerTask(HttpClieny outer, CallBack callBack) {
		this.outer = outer;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);

		String cache = outer.mCacheUtils.readCache("http://server.example/ttt/"
				+ "VideoEvent/getWelcomeBannerList");
		mr.setData(outer.mJsonUtils.parseWelcomeBanner(cache));// 写入缓存的数据
		outer.mHandler.post(mr);// 刷新界面

		// A fresh MyRunnable is needed because the first one is already posted and may not have
		// run yet. Calling setData on it again could change what the first callback sees.
		mr = outer.new MyRunnable();// 重新创建
		mr.setCallBack(callBack);
		String httpjson = outer.mHttpClient.doGet("http://server.example/ttt/"
				+ "VideoEvent/getWelcomeBannerList");
		if (httpjson != null && !httpjson.equals("")) {
			outer.mCacheUtils.writeCache(
					"http://server.example/ttt/" + "VideoEvent/getWelcomeBannerList",
					httpjson);
		}
		// The network reply is parsed and delivered even when it is null or empty, so the second
		// callback always happens.
		mr.setData(outer.mJsonUtils.parseWelcomeBanner(httpjson));

		outer.mHandler.post(mr);
	}
}
