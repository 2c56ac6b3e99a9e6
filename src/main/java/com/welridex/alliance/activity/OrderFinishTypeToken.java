/*
 * Supplies the raw Result type for OrderFinishCallback's parse, which reads only the success flag
 * and the message.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class OrderFinishTypeToken extends TypeToken<Result> {
	final OrderFinishCallback outer;
	OrderFinishTypeToken(OrderFinishCallback outer) {
        this.outer = outer;
    }
}
