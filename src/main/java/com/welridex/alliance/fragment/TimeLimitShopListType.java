/*
 * Gson type token for Result<List<TimeLimitShop>>, holding a ClassifyCallback reference; its
 * getType() supplies the full generic type for JSON parsing.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class TimeLimitShopListType extends TypeToken<Result<List<TimeLimitShop>>> {
	
	final ClassifyCallback parentCallback;
	
	TimeLimitShopListType(ClassifyCallback parentCallback) {
		super();
		this.parentCallback = parentCallback;
	}
}
