/*
 * Gson type token capturing Result<EntrepreneurshipBean> so Gson can deserialize JSON into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.Result;

class EntrepreneurshipToken extends TypeToken<Result<EntrepreneurshipBean>> {}
