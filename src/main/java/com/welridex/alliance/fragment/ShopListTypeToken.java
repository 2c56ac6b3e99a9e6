/*
 * Gson TypeToken subclass carrying Result<List<ShopCartModel>>, so the list reply in
 * ShopListCallback parses into typed cart rows.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;

import java.util.List;

class ShopListTypeToken extends TypeToken<Result<List<ShopCartModel>>> {
    ShopListTypeToken(ShopListCallback parent) {
        this.parent = parent;
    }
    final ShopListCallback parent;
}
