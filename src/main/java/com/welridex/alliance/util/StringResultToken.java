/*
 * Gson type token that keeps the full type Result<String>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class StringResultToken extends TypeToken<Result<String>> {
}
