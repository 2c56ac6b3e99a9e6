/*
 * Gson type token that captures Result<List<ShopProductModel>> so BuyPopupHandler can parse the
 * spec list with its generic type.
 */
package com.welridex.alliance.callback;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;

import java.util.List;

class BuyPopupType extends TypeToken<Result<List<ShopProductModel>>> {

    final BuyPopupHandler handler;

    BuyPopupType(BuyPopupHandler handler) {
        this.handler = handler;
    }
}
