/*
 * Gson type token capturing Result<List<LiveIncomeBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LiveIncomeBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class LiveIncomeListToken extends TypeToken<Result<List<LiveIncomeBean>>> {}
