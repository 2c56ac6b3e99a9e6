/*
 * Gson type token for Result<List<TimeLimitShop>>, used by SearchResponse to parse the search page
 * with its full generic type.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class SearchShopListType extends TypeToken<Result<List<TimeLimitShop>>> {

	final SearchResponse parentResponse;

	SearchShopListType(SearchResponse parentResponse) {
		super();
		this.parentResponse = parentResponse;
	}
}
