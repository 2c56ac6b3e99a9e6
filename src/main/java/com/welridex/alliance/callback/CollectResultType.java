/*
 * Gson type token for a raw Result, letting CollectResponseListener parse replies whose data type
 * is not fixed.
 */
package com.welridex.alliance.callback;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CollectResultType extends TypeToken<Result> {

    final CollectResponseListener handler;

    CollectResultType(CollectResponseListener handler) {
        this.handler = handler;
    }
}
