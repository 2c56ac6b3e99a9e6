/*
 * Gson type token for Result<AliOrderBean>, letting InkePayOrderCallback parse an Alipay order
 * reply with its generic type kept.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;

class InkePayAliOrderType extends TypeToken<Result<AliOrderBean>> {

    final InkePayOrderCallback callback;

    InkePayAliOrderType(InkePayOrderCallback callback) {
        this.callback = callback;
    }
}
