/*
 * Fetches one page of the spokesman list and posts the parsed result to the callback on every run.
 * The page number, URL-encoded as text, is the only parameter.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class SpokesmanLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;

	SpokesmanLoader(HttpClieny highQualityCommodityList,
			HttpClieny.CallBack callBack,
			int page)
	{
		super();
		this.outer = highQualityCommodityList;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String url = "http://app.mall.example/ttt/SpokesManEvent/getSpokesmanList?md5getSpokesmanList="
				+ Signer.urlEncode("" + page);
		// The reply goes straight to the parser, null included.
		String cache = outer.mHttpClient.get(url);
		mRunnable.setData(outer.mJsonUtils.parseSpokesmanList(cache));
		outer.mHandler.post(mRunnable);

	}

}
