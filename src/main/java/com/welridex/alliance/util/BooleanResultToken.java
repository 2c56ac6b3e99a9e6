/*
 * Gson type token that keeps the full type Result<Boolean>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class BooleanResultToken extends TypeToken<Result<Boolean>> {}
