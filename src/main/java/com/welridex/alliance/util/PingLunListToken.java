/*
 * Gson type token that keeps the generic type Result<List<PingLunModel>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.Result;

import java.util.List;

class PingLunListToken extends TypeToken<Result<List<PingLunModel>>> {
}
