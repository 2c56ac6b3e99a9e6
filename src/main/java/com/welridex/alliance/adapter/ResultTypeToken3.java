package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * A subclass so that Gson's TypeToken captures Result as the generic type at runtime.
 */
class ResultTypeToken3 extends TypeToken<Result> {
    final DeleteMessageResponseListener owner;
    ResultTypeToken3(DeleteMessageResponseListener owner) {
        this.owner = owner;
    }
}
