/*
 * Stores the product parameters on the details activity, fills the image adapter from the
 * semicolon-separated image URLs, and scrolls the list view back to the top.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ProductParamsModel;

import java.util.Arrays;

class ProductParamsCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	ProductParamsCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		showParams((ProductParamsModel) bean);
	}
	
	public void showParams(ProductParamsModel params) {
		
		activity.productParams = params;
		
		// e.g. "a.jpg;b.jpg" gives two images; String.split drops trailing empty parts, so a final
		// ";" adds no blank item.
		activity.imageAdapter.setItems(Arrays.asList(activity.productParams.getImageurl().split(";")));
		
		if(activity.listView != null){
			activity.listView.scrollTo(0, 0);
		}
	}
}
