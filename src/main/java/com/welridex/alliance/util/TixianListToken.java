/*
 * Gson type token that keeps the generic type Result<List<TixianBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TixianBean;

import java.util.List;

class TixianListToken extends TypeToken<Result<List<TixianBean>>> {}
