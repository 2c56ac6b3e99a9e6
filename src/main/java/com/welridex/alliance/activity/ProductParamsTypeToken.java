/*
 * Subclasses TypeToken so that getType returns the full generic type Result<ProductParamsModel>
 * for ProductParamsCallback's parsing.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.Result;

class ProductParamsTypeToken extends TypeToken<Result<ProductParamsModel>> {
	final ProductParamsCallback owner;
	ProductParamsTypeToken(ProductParamsCallback owner) {
		this.owner = owner;
	}
}
