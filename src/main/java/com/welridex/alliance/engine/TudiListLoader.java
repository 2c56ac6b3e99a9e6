/*
 * Requests one page of the current user's Tudi list as InvitationBean items. The Result is posted
 * to the callback only when the body is non-empty and parses to a non-null value, so a failure
 * produces no callback.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.InvitationBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.List;

class TudiListLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;

	TudiListLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, int page)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<List<InvitationBean>>> mRunnable = outer.new MyRunnable<Result<List<InvitationBean>>>();
		mRunnable.setCallBack(callBack);

		// The whole query value is the signature of user id and page. Unlike the OfflineBean Tudi
		// loaders, the page is not also sent as its own parameter. currentUser must be set.
		String url = "http://app.mall.example/ttt/UserFansEvent/getTudiList?md5getTudiList="
				+ Signer.sign(MyApplication.currentUser.getUser_id(),
						page + "");
		String cache = outer.mHttpClient.get(url);
		if (cache != null && !"".equals(cache))
		{
			Result<List<InvitationBean>> doingResult = outer.mJsonUtils
					.parseInvitationList(cache);
			if (doingResult != null)
			{
				mRunnable.setData(doingResult);
				outer.mHandler.post(mRunnable);
			}
		}

	}
}
