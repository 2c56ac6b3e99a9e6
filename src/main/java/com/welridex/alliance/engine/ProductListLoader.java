/*
 * POSTs a signed product-list query for a category id, page and type, optionally filtered by
 * price. The parsed list is posted to the callback on every run, without caching.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class ProductListLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String id;
	final int type;
	final String page;
	final String str_price;

	ProductListLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, String id,
			String page, int type, String str_price)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.id = id;
		this.page = page;
		this.type = type;
		this.str_price = str_price;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);
		Map<String, String> params = new HashMap<String, String>();
		// The id, page and type are signed in that order; type 2 becomes the text "2", while page
		// is already a String.
		params.put("md5getProductList", Signer.sign(id, page + "", type + ""));
		// A null price leaves the field out of the form entirely instead of sending it empty.
		if (str_price != null)
		{
			params.put("price", str_price);
		}
		String result = outer.mHttpClient.post("http://app.mall.example/ttt/ProductCategoryEvent/getProductList", params);
		mRunnable.setData(outer.mJsonUtils
				.parseProductList(result));
		outer.mHandler.post(mRunnable);
	}

}
