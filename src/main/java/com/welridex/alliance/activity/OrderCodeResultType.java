/*
 * Gson type token for Result<OrderCodeBean>, keeping the generic argument at runtime; it holds a
 * reference to the order screen.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OrderCodeBean;
import com.welridex.alliance.entity.Result;

class OrderCodeResultType extends TypeToken<Result<OrderCodeBean>> {
    OrderCodeResultType(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
}
