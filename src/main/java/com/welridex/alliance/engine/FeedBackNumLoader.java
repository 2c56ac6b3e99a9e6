/*
 * Fetches the feedback count for one product id and caches any non-null response under that id.
 * The parsed result is posted on every run, even when the request returned null.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class FeedBackNumLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String id;

	FeedBackNumLoader(HttpClieny httpCliney,
			HttpClieny.CallBack callBack, String id)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.id = id;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String json = "";
		json = outer.mHttpClient
				.get("http://app.mall.example/ttt/ProductCategoryEvent/getProductFeedBackNum?md5getProductFeedBackNum="
						+ Signer.urlEncode(id));
		if (json != null)
		{
			// Keying the cache by id gives each product its own stored count.
			outer.mCacheUtils.saveFeedBackNum(id, json);
		}
		mRunnable.setData(outer.mJsonUtils.parseFeedBackNum(json));
		outer.mHandler.post(mRunnable);
	}

}
