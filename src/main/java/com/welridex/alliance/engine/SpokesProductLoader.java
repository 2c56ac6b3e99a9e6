/*
 * Requests one page of spokes products as SelectCommodityBean items, with no signing or caching.
 * The Result is posted only when the body is non-empty and parses to non-null, so a failed request
 * leaves the callback uncalled.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SelectCommodityBean;

import java.util.List;

class SpokesProductLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;

	SpokesProductLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, int page)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<List<SelectCommodityBean>>> mRunnable = outer.new MyRunnable<Result<List<SelectCommodityBean>>>();
		mRunnable.setCallBack(callBack);

		// Page 3 yields a query ending in "pagenum=3".
		String url = "http://app.mall.example/ttt/SpokesManEvent/getSpokesProductList?pagenum="
				+ page;
		String cache = outer.mHttpClient.get(url);
		if (cache != null && !"".equals(cache))
		{
			Result<List<SelectCommodityBean>> doingResult = outer.mJsonUtils
					.parseSelectCommodityList(cache);
			if (doingResult != null)
			{
				mRunnable.setData(doingResult);
				outer.mHandler.post(mRunnable);
			}
		}

	}
}
