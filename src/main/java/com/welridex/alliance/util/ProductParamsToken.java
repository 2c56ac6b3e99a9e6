/*
 * Gson type token capturing Result<ProductParamsModel> so Gson can deserialize JSON into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.Result;

class ProductParamsToken extends TypeToken<Result<ProductParamsModel>> {
}
