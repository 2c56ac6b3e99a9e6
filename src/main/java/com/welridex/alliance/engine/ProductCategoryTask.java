/*
 * Fetches product categories for a given id. The id is encoded with Signer.urlEncode under
 * md5getProductCategory, posted, parsed by parseProductCategory and delivered to callBack through
 * outer.mHandler. No logged-in user is needed, as only the id is sent.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//获取分类
class ProductCategoryTask implements Runnable {
	final String id;

	final CallBack callBack;

	final HttpClieny outer;

	ProductCategoryTask(HttpClieny outer, CallBack callBack, String id) {
		this.outer = outer;
		this.callBack = callBack;
		this.id = id;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("md5getProductCategory", Signer.urlEncode(id));
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "ProductCategoryEvent/getProductCategory", map);
		Result result = outer.mJsonUtils.parseProductCategory(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
