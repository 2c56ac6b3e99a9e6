/*
 * Gson type token for Result<Boolean>, keeping the generic argument at runtime.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class BooleanResultType extends TypeToken<Result<Boolean>> {
    BooleanResultType(PayResponseHandler handler)
    {
    }
}
