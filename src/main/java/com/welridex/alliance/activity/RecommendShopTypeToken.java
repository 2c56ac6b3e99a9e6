/*
 * Gson type token for Result<List<TimeLimitShop>>, used by RecommendShopCallBack to parse
 * recommended products; parent holds that callback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class RecommendShopTypeToken extends TypeToken<Result<List<TimeLimitShop>>> {
	final RecommendShopCallBack parent;
		
	RecommendShopTypeToken(RecommendShopCallBack parent){
		this.parent = parent;
		
	}
}
