/*
 * Casts the HTTP result to a TimeLimitShop and passes it to the details activity's getDetail2; no
 * other state is changed here.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;

class ShopDetailCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	ShopDetailCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		loadDetail( (TimeLimitShop) bean);
	}
	
	public void loadDetail(TimeLimitShop shop) {
		activity.getDetail2(shop);
	}
}
