/*
 * Gson type token for a Result wrapping ProductDetailsModel, used by ProductDetailsCallback to
 * parse the details reply; owner is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.ProductDetailsModel;
import com.welridex.alliance.entity.Result;

class ProductDetailsResultType extends TypeToken<Result<ProductDetailsModel>> {
    final ProductDetailsCallback owner;
    ProductDetailsResultType(ProductDetailsCallback owner) {
        this.owner = owner;
    }
}
