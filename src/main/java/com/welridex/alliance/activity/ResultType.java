/*
 * Gson type token for the raw Result type, which ResetPasswordCallback uses to parse a reset
 * response without a data type.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

 class ResultType extends TypeToken<Result> {
    ResultType(ResetPasswordCallback resetPasswordCallback)
    {
        owner=resetPasswordCallback;
    }

    private final ResetPasswordCallback owner;


}
