/*
 * Gson TypeToken subclass yielding Result<OkOrder> for parsing the order-submit reply in
 * OrderSubmitCallBack.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OkOrderTypeToken extends TypeToken<Result<OkOrder>> {
    OkOrderTypeToken(OrderSubmitCallBack parent) {
        this.parent = parent;
    }
    final OrderSubmitCallBack parent;
}
