/*
 * Gson TypeToken subclass that supplies the full generic Result<OkOrder> type to
 * ResponseParser.fromJson, so the nested OkOrder data can be built.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OrderResultType extends TypeToken<Result<OkOrder>> {
    final OrderResponseHandler handler;

    OrderResultType(OrderResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
