/*
 * Fetches the combined counts for a given user id, which is URL-encoded into the query. The parsed
 * result is posted on every run, with no cache and no check on the response.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class MyAllNumLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String userId;

	MyAllNumLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack,
			String userId)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.userId = userId;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String url = "http://app.mall.example/ttt/UserEvent/getMyAllnum?md5getMyAllnum="
				+ Signer.urlEncode(userId);
		String str = outer.mHttpClient.get(url);
		mRunnable.setData(outer.mJsonUtils.parseMyAllNum(str));
		outer.mHandler.post(mRunnable);
	}

}
