/*
 * Gson type token capturing Result<SpokesmanDetailsBean> so Gson can deserialize JSON into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SpokesmanDetailsBean;

class SpokesmanDetailsToken extends TypeToken<Result<SpokesmanDetailsBean>> {}
