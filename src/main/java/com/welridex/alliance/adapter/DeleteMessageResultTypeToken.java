/*
 * Subclass of Gson's TypeToken whose generic superclass lets getType() return the Result type used
 * to parse delete replies.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class DeleteMessageResultTypeToken extends TypeToken<Result> {
    final DeleteMessageResponseListener owner;
    DeleteMessageResultTypeToken(DeleteMessageResponseListener owner) {
        this.owner = owner;
    }
}
