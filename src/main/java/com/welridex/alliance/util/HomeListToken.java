/*
 * Gson type token that keeps the full generic type Result<HomeListBean>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.Result;

class HomeListToken extends TypeToken<Result<HomeListBean>> {}
