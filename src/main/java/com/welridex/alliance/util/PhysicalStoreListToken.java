/*
 * Gson type token capturing Result<List<PhysicalStoreBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class PhysicalStoreListToken extends TypeToken<Result<List<PhysicalStoreBean>>> {
}
