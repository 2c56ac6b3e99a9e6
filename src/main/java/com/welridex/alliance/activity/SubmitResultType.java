/*
 * Gson type token for a raw Result, parsing the submit reply in SubmitResultCallback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class SubmitResultType extends TypeToken<Result> {
    private final SubmitResultCallback holder;

    SubmitResultType(SubmitResultCallback holder){
        this.holder = holder;
    }
}
