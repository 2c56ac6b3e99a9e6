/*
 * Gives Gson the generic type Result of OrderInfo, so OrderInfoCallback can cast getData to
 * OrderInfo.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OrderInfo;
import com.welridex.alliance.entity.Result;

class OrderInfoTypeToken extends TypeToken<Result<OrderInfo>> {
	final OrderInfoCallback outer;
	OrderInfoTypeToken(OrderInfoCallback outer) {
        this.outer = outer;
    }
}
