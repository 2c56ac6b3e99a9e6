/*
 * Loads one product's time-limited shop data cache-first. A cached body that parses to non-null is
 * posted at once; the server response is then cached per product id and posted through a second
 * runnable. That second delivery happens on every run, so the callback is reached even when the
 * request returns null.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;

class ProductBoLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String id;

	ProductBoLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack,
			String id)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.id = id;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable<Result<TimeLimitShop>> mRunnable = outer.new MyRunnable<Result<TimeLimitShop>>();
		mRunnable.setCallBack(callBack);
		// deliver the cached copy first, then refresh from the server
		String cache = outer.mCacheUtils
				.getProductCache(id);
		Result<TimeLimitShop> cacheResult = outer.mJsonUtils
				.parseTimeLimitShop(cache);
		if (cacheResult != null)
		{
			mRunnable
					.setData(cacheResult);
			outer.mHandler.post(mRunnable);
		}
		HttpClieny.MyRunnable<Result<TimeLimitShop>> update_mRunnable = outer.new MyRunnable<Result<TimeLimitShop>>();
		update_mRunnable.setCallBack(callBack);

		String json = "";
		// Unlike the user-scoped loaders, a missing currentUser is allowed here: the product id is
		// then signed together with an empty user id.
		String sign = Signer.sign(id, MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id());

		json = outer.mHttpClient
				.get("http://app.mall.example/ttt/VideoEvent/getProductBO?md5getProductBO="
						+ sign);

		if (json != null)
		{
			outer.mCacheUtils.saveProductCache(id,
					json);
		}
		update_mRunnable.setData(outer.mJsonUtils
				.parseTimeLimitShop(json));
		outer.mHandler.post(update_mRunnable);
	}

}
