/*
 * Gson type token for a raw Result, parsing the submission reply in ReturnProductSubmitCallback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ReturnProductSubmitType extends TypeToken<Result> {
    private final ReturnProductSubmitCallback holder;

    ReturnProductSubmitType(ReturnProductSubmitCallback holder){
        this.holder = holder;
    }
}
