/*
 * Gson TypeToken subclass whose getType() gives the raw Result type used to parse a cart-delete
 * reply.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CartDeleteTypeToken extends TypeToken<Result> {
    CartDeleteTypeToken(CartDeleteCallBack parent) {
        this.parent = parent;
    }
    final CartDeleteCallBack parent;
}
