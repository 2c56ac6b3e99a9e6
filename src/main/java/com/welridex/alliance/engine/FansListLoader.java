/*
 * POSTs a signed request for one page of the current user's fans, caches the raw body and posts
 * the parsed FollowUserBean list to the callback. Nothing is posted when the body is null or
 * empty, or when parsing returns null.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FansListLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;

	FansListLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, int page)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<List<FollowUserBean>>> mRunnable = outer.new MyRunnable<Result<List<FollowUserBean>>>();
		mRunnable.setCallBack(callBack);

		String json = "";
		Map<String, String> params = new HashMap<String, String>();
		// The user id and page are signed together and sent as the only form field, under an
		// empty-string key.
		String sign = Signer.sign(
				MyApplication.currentUser.getUser_id(),
				page + "");
		params.put("", sign);
		json = outer.mHttpClient.post("http://app.mall.example/ttt/UserFansEvent/getUserFenSiList",
				params);
		if (json != null && !"".equals(json))
		{
			// The body is stored under the getMyFansList URL rather than the getUserFenSiList URL
			// it came from, so readers of the cache must use that key.
			outer.mCacheUtils
					.saveCache(
							"http://app.mall.example/ttt/UserFansEvent/getMyFansList",
							json);
			Result<List<FollowUserBean>> doingResult = outer.mJsonUtils
					.parseFollowUserList(json);
			if (doingResult != null)
			{
				mRunnable.setData(doingResult);
				outer.mHandler.post(mRunnable);
			}
		}
	}
}
