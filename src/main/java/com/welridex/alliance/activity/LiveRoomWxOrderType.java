/*
 * Gson type token for Result<WxOrderBean>, used by LiveRoomPayCallback to parse a WeChat order
 * reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;

class LiveRoomWxOrderType extends TypeToken<Result<WxOrderBean>> {

    final LiveRoomPayCallback callback;

    LiveRoomWxOrderType(LiveRoomPayCallback callback) {
        this.callback = callback;
    }
}
