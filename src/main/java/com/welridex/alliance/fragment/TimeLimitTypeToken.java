/*
 * Gson TypeToken subclass giving Result<List<TimeLimitShop>>, so TimeLimitCallBack parses the
 * recommendation reply into typed grid items.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class TimeLimitTypeToken extends TypeToken<Result<List<TimeLimitShop>>> {
    TimeLimitTypeToken(TimeLimitCallBack parent) {
        this.parent = parent;
    }
    final TimeLimitCallBack parent;
}
