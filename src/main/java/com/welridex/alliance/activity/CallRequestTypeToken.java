/*
 * Supplies the raw Result type that CallRequestCallback passes to ResponseParser.fromJson.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CallRequestTypeToken extends TypeToken<Result> {
	final CallRequestCallback outer;
	CallRequestTypeToken(CallRequestCallback outer) {
        this.outer = outer;
    }
}
