/*
 * Gson TypeToken subclass whose getType() gives CollectCallback the Result type for parsing. It
 * keeps a reference to the callback that created it.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CollectResultTypeToken extends TypeToken<Result> {
    final CollectCallback callback;

    CollectResultTypeToken(CollectCallback callback) {
        super();
        this.callback = callback;
    }
}
