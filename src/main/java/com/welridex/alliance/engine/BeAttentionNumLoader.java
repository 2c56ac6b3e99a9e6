/*
 * Asks the server for the current user's be-attention count. The parsed result is posted to the
 * callback only when the response is non-empty and parses to a non-null Result, so on failure the
 * callback is never called.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

class BeAttentionNumLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;

	BeAttentionNumLoader(HttpClieny httpCliney,
			HttpClieny.CallBack callBack)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<String>> mRunnable = outer.new MyRunnable<Result<String>>();
		mRunnable.setCallBack(callBack);

		// The id of MyApplication.currentUser is URL-encoded into the query, so a logged-in user
		// must be set before this runs or the line throws.
		String url = "http://app.mall.example/ttt/UserFansEvent/getBeAttentionNum?md5getBeAttentionNum="
				+ Signer.urlEncode(MyApplication.currentUser.getUser_id());
		String cache = outer.mHttpClient.get(url);
		if (cache != null && !"".equals(cache))
		{
			Result<String> doingResult = outer.mJsonUtils
					.parseStringResult(cache);
			if (doingResult != null)
			{
				mRunnable.setData(doingResult);
				outer.mHandler.post(mRunnable);
			}
		}
	}
}
