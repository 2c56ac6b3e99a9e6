/*
 * Gson type token that keeps the generic type Result<List<OfflineBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class OfflineListToken extends TypeToken<Result<List<OfflineBean>>> {}
