/*
 * Gson type token capturing Result<List<CollectionBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CollectionListToken extends TypeToken<Result<List<CollectionBean>>> {}
