/*
 * Gson type token that lets OkOrderAmountCallback parse a Result wrapping MyAllnum; the owner
 * reference is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.entity.Result;

class AmountResultType extends TypeToken<Result<MyAllnum>> {
    final OkOrderAmountCallback owner;
    AmountResultType(OkOrderAmountCallback owner) {
        this.owner = owner;
    }
}
