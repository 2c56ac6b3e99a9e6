/*
 * Gson type token for Result<AliOrderBean>, used by LiveRoomPayCallback to parse a live room
 * Alipay order reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;

class LiveRoomAliOrderType extends TypeToken<Result<AliOrderBean>> {

    final LiveRoomPayCallback callback;

    LiveRoomAliOrderType(LiveRoomPayCallback callback) {
        this.callback = callback;
    }
}
