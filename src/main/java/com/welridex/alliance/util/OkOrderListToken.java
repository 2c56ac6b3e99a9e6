/*
 * Gson type token capturing Result<List<OkOrder>> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

import java.util.List;

class OkOrderListToken extends TypeToken<Result<List<OkOrder>>> {}
