/*
 * Gson type token that captures Result<List<ShopProductModel>> for SpecPopupHandler's spec-list
 * parse.
 */
package com.welridex.alliance.callback;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;

import java.util.List;

class SpecListType extends TypeToken<Result<List<ShopProductModel>>> {

    final SpecPopupHandler handler;

    SpecListType(SpecPopupHandler handler) {
        this.handler = handler;
    }
}
