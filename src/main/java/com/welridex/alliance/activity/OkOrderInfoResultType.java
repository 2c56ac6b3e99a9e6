/*
 * A TypeToken subclass, so Gson can see Result<OkOrder> at runtime; this class does not read the
 * stored callback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OkOrderInfoResultType extends TypeToken<Result<OkOrder>> {
    final OkOrderInfoCallback owner;
    OkOrderInfoResultType(OkOrderInfoCallback owner) {
        this.owner = owner;
    }
}
