/*
 * Shows hot topics cache-first. The cached body is parsed and posted at once, even when the parse
 * gives null. A fresh non-empty server body is then cached and posted through a second runnable,
 * so the callback runs once or twice per call.
 */
package com.welridex.alliance.engine;

class HotTopicLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;

	HotTopicLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		HttpClieny.MyRunnable refreshRunnable = outer.new MyRunnable<>();
		refreshRunnable.setCallBack(callBack);

		// deliver the cached copy first, then refresh from the server
		String json = "";
		json = outer.mCacheUtils.getCache("http://app.mall.example/ttt/CommunityEvent/getHotTopic");

		mRunnable.setData(outer.mJsonUtils.parseTopicList(json));
		outer.mHandler.post(mRunnable);

		json = outer.mHttpClient
				.get("http://app.mall.example/ttt/CommunityEvent/getHotTopic");

		// A null or empty server reply leaves both the cache and the earlier delivery as they are.
		if (json != null && !"".equals(json))
		{
			outer.mCacheUtils
					.saveCache("http://app.mall.example/ttt/CommunityEvent/getHotTopic", json);
			refreshRunnable.setData(outer.mJsonUtils.parseTopicList(json));
			outer.mHandler.post(refreshRunnable);
		}
	}
}
