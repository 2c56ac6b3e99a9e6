/*
 * Gson TypeToken that supplies the raw Result type for ResultSuccessHandler's parse; the handler
 * reference is stored but not read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ResultSuccessTypeToken extends TypeToken<Result>
    {
        final ResultSuccessHandler resultSuccessHandler;
        ResultSuccessTypeToken(ResultSuccessHandler resultSuccessHandler)
        {
            this.resultSuccessHandler = resultSuccessHandler;
        }
    }
