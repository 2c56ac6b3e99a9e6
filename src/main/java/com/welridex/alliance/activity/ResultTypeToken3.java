package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * Subclassing TypeToken keeps the Result type available to Gson at runtime.
 */
class ResultTypeToken3 extends TypeToken<Result> {
    final BindResultCallback callback;

    ResultTypeToken3(BindResultCallback callback) {
        this.callback = callback;
    }
}
