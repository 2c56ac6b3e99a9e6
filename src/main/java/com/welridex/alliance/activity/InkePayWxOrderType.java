/*
 * Gson type token for Result<WxOrderBean>, used by InkePayOrderCallback to parse a WeChat order
 * reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;

class InkePayWxOrderType extends TypeToken<Result<WxOrderBean>> {

    final InkePayOrderCallback callback;

    InkePayWxOrderType(InkePayOrderCallback callback) {
        this.callback = callback;
    }
}
