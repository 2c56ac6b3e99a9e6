/*
 * Gson type token for the raw, unparameterized Result type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ResultToken extends TypeToken<Result> {}
