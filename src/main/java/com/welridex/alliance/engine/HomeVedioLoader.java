/*
 * Requests one page of the home video list with no signature and no caching, parses it and posts
 * the result to the callback through the outer handler on every run. A null response is passed to
 * the parser as it is.
 */
package com.welridex.alliance.engine;

class HomeVedioLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int pagenum;

	HomeVedioLoader(HttpClieny app, HttpClieny.CallBack callBack,
			int pagenum)
	{
		super();
		this.outer = app;
		this.callBack = callBack;
		this.pagenum = pagenum;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);
		String url = "http://app.mall.example/ttt/SpokesManEvent/getHomeVedioList?pagenum="+pagenum;
		String result = outer.mHttpClient.get(url);
		mRunnable.setData(outer.mJsonUtils
				.parseHomeVideoList(result));
		outer.mHandler.post(mRunnable);
	}

}
