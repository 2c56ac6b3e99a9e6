/*
 * Parses the recommended products response and, when the Result reports success, gives its list to
 * moreProductAdapter; parse errors are only printed.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class RecommendShopCallBack extends TaskHandler {
	
	
	final ProductListDetailsActivity activity;
	
	RecommendShopCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String response) {
		try {
			// RecommendShopTypeToken carries the full generic type, so Gson builds TimeLimitShop
			// items rather than plain maps.
			Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser.fromJson(response,
					new RecommendShopTypeToken(this).getType());

			// A failed Result leaves the adapter as it was.
			if (result.isSuccess()) {
				
				activity.moreProductAdapter.setItems(result.getData());
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
