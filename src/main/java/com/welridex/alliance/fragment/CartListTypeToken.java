/*
 * Gson TypeToken subclass carrying the full generic type Result<List<ShopCartModel>>, so the cart
 * list reply parses into typed ShopCartModel elements.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;

import java.util.List;

class CartListTypeToken extends TypeToken<Result<List<ShopCartModel>>> {
    CartListTypeToken(CartListCallback parent) {
        this.parent = parent;
    }
    final CartListCallback parent;
}
