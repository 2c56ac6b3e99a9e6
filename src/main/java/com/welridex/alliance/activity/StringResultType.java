/*
 * Gson type token for Result<String>, keeping the generic argument at runtime.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class StringResultType extends TypeToken<Result<String>> {
    StringResultType(PayResponseHandler handler)
    {
    }
}
