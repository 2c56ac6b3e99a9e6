/*
 * Gson type token carrying the Result type for the delete-order reply; holds its owning callback.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class DeleteOrderTypeToken extends TypeToken<Result> {

    final DeleteOrderCallback callback;

    DeleteOrderTypeToken(DeleteOrderCallback callback) {
        this.callback = callback;
    }
}
