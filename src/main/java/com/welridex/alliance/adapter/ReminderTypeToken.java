/*
 * Gson type token carrying the Result type for the reminder reply; holds its callback.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ReminderTypeToken extends TypeToken<Result> {

    final ReminderCallback callback;

    ReminderTypeToken(ReminderCallback callback) {
        this.callback = callback;
    }
}
