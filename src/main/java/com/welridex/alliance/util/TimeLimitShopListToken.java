/*
 * Gson type token capturing Result<List<TimeLimitShop>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class TimeLimitShopListToken extends TypeToken<Result<List<TimeLimitShop>>> {}
