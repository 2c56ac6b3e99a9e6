/*
 * Supplies the raw Result type for OrderActionCallback's parse, which reads only the success flag
 * and the message.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class OrderActionTypeToken extends TypeToken<Result> {
	final OrderActionCallback outer;
	OrderActionTypeToken(OrderActionCallback outer) {
        this.outer = outer;
    }
}
