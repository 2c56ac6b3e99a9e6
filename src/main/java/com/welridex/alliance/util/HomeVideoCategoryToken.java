/*
 * Gson type token capturing Result<HomeVideoCategory> so Gson can deserialize JSON into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.HomeVideoCategory;
import com.welridex.alliance.entity.Result;

class HomeVideoCategoryToken extends TypeToken<Result<HomeVideoCategory>> {
}
