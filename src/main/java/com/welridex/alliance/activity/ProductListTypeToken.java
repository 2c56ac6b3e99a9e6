/*
 * Gson type token for Result<List<TimeLimitShop>>, created by ProductListCallBack to parse its
 * response; parent holds that callback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class ProductListTypeToken extends TypeToken<Result<List<TimeLimitShop>>> {
	final ProductListCallBack parent;
	
	ProductListTypeToken(ProductListCallBack parent){
		this.parent = parent;
	}

}
