/*
 * Delivers the home banner list in up to two steps: first whatever the cache holds for the banner
 * URL, then a fresh copy from the server, which also replaces the cached entry. Each step posts
 * its own MyRunnable to the outer handler. The callback can therefore run twice, once, or not at
 * all when both parses yield null.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;

import java.util.List;

class BannerListLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;

	BannerListLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<List<AdImg>>> mRunnable = outer.new MyRunnable<Result<List<AdImg>>>();
		mRunnable.setCallBack(callBack);
		// deliver the cached copy first, then refresh from the server
		String cache = outer.mCacheUtils
				.getCache("http://app.mall.example/ttt/VideoEvent/getTopicHomeBannerListNew");
		Result<List<AdImg>> cacheResult = outer.mJsonUtils.parseAdImgList(cache);
		if (cacheResult != null)
		{
			mRunnable.setData(cacheResult);
			outer.mHandler.post(mRunnable);
		}
		// A separate runnable carries the fresh result, so the one already posted with cached data
		// is left untouched.
		HttpClieny.MyRunnable<Result<List<AdImg>>> refreshRunnable = outer.new MyRunnable<Result<List<AdImg>>>();
		refreshRunnable.setCallBack(callBack);
		String json = outer.mHttpClient
				.get("http://app.mall.example/ttt/VideoEvent/getTopicHomeBannerListNew");
		if (json != null && !"".equals(json))
		{
			outer.mCacheUtils.saveCache(
					"http://app.mall.example/ttt/VideoEvent/getTopicHomeBannerListNew",
					json);
			Result<List<AdImg>> doingResult = outer.mJsonUtils
					.parseAdImgList(json);
			if (doingResult != null)
			{
				refreshRunnable.setData(doingResult);
				outer.mHandler.post(refreshRunnable);
			}
		}

	}
}
