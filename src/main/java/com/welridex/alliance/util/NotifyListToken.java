/*
 * Gson type token capturing Result<List<NotifyBean>> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.NotifyBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class NotifyListToken extends TypeToken<Result<List<NotifyBean>>> {}
