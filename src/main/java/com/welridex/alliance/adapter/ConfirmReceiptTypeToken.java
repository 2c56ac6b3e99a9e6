/*
 * Gson type token that carries the Result type for parsing the confirm-receipt reply, and keeps
 * its owning callback.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ConfirmReceiptTypeToken extends TypeToken<Result> {

    final ConfirmReceiptCallback callback;

    ConfirmReceiptTypeToken(ConfirmReceiptCallback callback) {
        this.callback = callback;
    }
}
