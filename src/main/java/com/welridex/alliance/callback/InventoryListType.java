/*
 * Gson type token that captures Result<List<Inventory>> so SpecInventoryHandler can parse the
 * inventory reply with its full generic type.
 */
package com.welridex.alliance.callback;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.Result;

import java.util.List;

class InventoryListType extends TypeToken<Result<List<Inventory>>> {
    final SpecInventoryHandler handler;

    InventoryListType(SpecInventoryHandler handler) {
        this.handler = handler;
    }
}
