/*
 * Gson type token capturing Result<List<SpokesmanCommodityBean>> so Gson can deserialize JSON into
 * that exact type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SpokesmanCommodityBean;

import java.util.List;

class SpokesmanCommodityListToken extends TypeToken<Result<List<SpokesmanCommodityBean>>> {}
