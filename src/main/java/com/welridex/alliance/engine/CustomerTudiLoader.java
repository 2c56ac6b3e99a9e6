/*
 * Loads one page of the current user's customer Tudi list as OfflineBean results. Unlike the
 * loaders that stay silent on failure, it posts its runnable on every run. Data is set only when
 * the response is non-empty and parses to a non-null Result.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.List;

class CustomerTudiLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;

	CustomerTudiLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, int page)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<List<OfflineBean>>> mRunnable = outer.new MyRunnable<Result<List<OfflineBean>>>();
		mRunnable.setCallBack(callBack);

		// The encoded user id and the page number form the query, so page 2 ends the URL with
		// "&pagenum=2". currentUser must be non-null here.
		String url = "http://app.mall.example/ttt/CustomerEvent/getCustomerTudi?md5getCustomerTudi="
				+ Signer.urlEncode(MyApplication.currentUser.getUser_id()) + "&"
				+ "pagenum=" + page;
		String cache = outer.mHttpClient.get(url);
		if (cache != null && !"".equals(cache))
		{
			Result<List<OfflineBean>> doingResult = outer.mJsonUtils
					.parseOfflineList(cache);
			if (doingResult != null)
			{
				mRunnable.setData(doingResult);
			}
		}
		// With no data, MyRunnable reports the failure to the callback.
		outer.mHandler.post(mRunnable);
	}
}
