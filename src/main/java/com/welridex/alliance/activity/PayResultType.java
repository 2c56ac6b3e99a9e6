/*
 * Gson type token for a Result wrapping a Boolean, used by OkOrderPayCallback for balance
 * payments; owner is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class PayResultType extends TypeToken<Result<Boolean>> {
    final OkOrderPayCallback owner;
    PayResultType(OkOrderPayCallback owner) {
        this.owner = owner;
    }
}
