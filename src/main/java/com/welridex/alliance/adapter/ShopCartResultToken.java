/*
 * Subclasses TypeToken so Gson can read the full generic type Result<ShopCartModel> at runtime;
 * the callback reference is only stored.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;

class ShopCartResultToken extends TypeToken<Result<ShopCartModel>> {
    final EditCartCallback callback;

    ShopCartResultToken(EditCartCallback callback) {
        this.callback = callback;
    }
}
