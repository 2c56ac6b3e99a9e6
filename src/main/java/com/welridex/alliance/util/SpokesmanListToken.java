/*
 * Gson type token capturing Result<List<SpokesmanListBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SpokesmanListBean;

import java.util.List;

class SpokesmanListToken extends TypeToken<Result<List<SpokesmanListBean>>> {}
