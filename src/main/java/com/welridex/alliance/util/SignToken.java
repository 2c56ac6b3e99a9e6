/*
 * Gson type token that keeps the full type Result<Sign>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Sign;

class SignToken extends TypeToken<Result<Sign>> {
}
