/*
 * A TypeToken subclass, so Gson can see Result<WxOrderBean> at runtime; this class does not read
 * the stored callback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;

class OkOrderWxOrderResultType extends TypeToken<Result<WxOrderBean>> {
    final OkOrderPayCallback owner;
    OkOrderWxOrderResultType(OkOrderPayCallback owner) {
        this.owner = owner;
    }
}
