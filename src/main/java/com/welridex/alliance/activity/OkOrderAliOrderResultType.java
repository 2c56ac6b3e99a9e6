/*
 * Gson type token for Result<AliOrderBean>, held by OkOrderPayCallback; the owner reference is
 * only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;

class OkOrderAliOrderResultType extends TypeToken<Result<AliOrderBean>> {
    final OkOrderPayCallback owner;
    OkOrderAliOrderResultType(OkOrderPayCallback owner) {
        this.owner = owner;
    }
}
