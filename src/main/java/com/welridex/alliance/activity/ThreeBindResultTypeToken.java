/*
 * Gson TypeToken subclass whose getType yields the raw Result type that BindResultCallback uses to
 * parse the bind reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ThreeBindResultTypeToken extends TypeToken<Result> {
    final BindResultCallback callback;

    ThreeBindResultTypeToken(BindResultCallback callback) {
        this.callback = callback;
    }
}
