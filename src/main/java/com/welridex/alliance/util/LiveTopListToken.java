/*
 * Gson type token that keeps the generic type Result<List<LiveTopBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LiveTopBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class LiveTopListToken extends TypeToken<Result<List<LiveTopBean>>> {}
