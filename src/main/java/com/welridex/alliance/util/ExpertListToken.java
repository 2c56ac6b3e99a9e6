/*
 * Gson type token that keeps the generic type Result<List<ExpertBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class ExpertListToken extends TypeToken<Result<List<ExpertBean>>> {}
