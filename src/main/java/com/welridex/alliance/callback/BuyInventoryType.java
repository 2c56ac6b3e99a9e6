/*
 * Gson type token that captures Result<List<Inventory>> so BuyInventoryHandler can parse with the
 * full generic type.
 */
package com.welridex.alliance.callback;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.Result;

import java.util.List;

class BuyInventoryType extends TypeToken<Result<List<Inventory>>> {

    final BuyInventoryHandler handler;

    BuyInventoryType(BuyInventoryHandler handler) {
        this.handler = handler;
    }
}
