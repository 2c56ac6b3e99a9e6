/*
 * Gson type token capturing Result<List<SelectCommodityBean>> so Gson can deserialize JSON into
 * that type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SelectCommodityBean;

import java.util.List;

class SelectCommodityListToken extends TypeToken<Result<List<SelectCommodityBean>>> {}
