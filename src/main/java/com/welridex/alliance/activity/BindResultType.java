package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * Gson type token for a raw Result; subclassing lets getType() read the captured type argument.
 */
class BindResultType extends TypeToken<Result> {
    private final BindAccountCallback holder;

    BindResultType(BindAccountCallback holder){
        this.holder = holder;
    }
}
