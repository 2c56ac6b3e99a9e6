package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * Subclassing TypeToken lets Gson read Result from the generic superclass.
 */
class ResultTypeToken4 extends TypeToken<Result> {
    final CollectCallback callback;

    ResultTypeToken4(CollectCallback callback) {
        super();
        this.callback = callback;
    }
}
