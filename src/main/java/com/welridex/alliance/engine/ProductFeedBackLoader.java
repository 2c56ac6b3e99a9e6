/*
 * Fetches one page of feedback for a product, signing page and product id together. The parsed
 * list is posted through the outer handler on every run, and nothing is cached.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class ProductFeedBackLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;
	final String id;

	ProductFeedBackLoader(HttpClieny httpCliney,
			HttpClieny.CallBack callBack, int page, String id)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.page = page;
		this.id = id;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String json = "";
		// Page is passed first and id second; page 3 becomes the text "3".
		String sign = Signer.sign(page + "",
				id);

		json = outer.mHttpClient.get("http://app.mall.example/ttt/ProductCategoryEvent/getProductFeedBackList?md5getProductFeedBackList="
				+ sign);

		mRunnable.setData(outer.mJsonUtils
				.parseFeedBackList(json));
		outer.mHandler.post(mRunnable);
	}

}
