/*
 * Gson TypeToken subclass giving Result<List<TimeLimitShop>>, so the recommendation reply in
 * CartTimeLimitCallBack parses into typed grid items.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class CartTimeLimitTypeToken extends TypeToken<Result<List<TimeLimitShop>>> {
    CartTimeLimitTypeToken(CartTimeLimitCallBack parent) {
        this.parent = parent;
    }
    final CartTimeLimitCallBack parent;
}
