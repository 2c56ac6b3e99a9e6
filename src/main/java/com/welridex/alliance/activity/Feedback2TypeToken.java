/*
 * Gson TypeToken that supplies the raw Result type for parsing feedback replies; the handler
 * passed in is stored but not read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class Feedback2TypeToken extends TypeToken<Result>
    {
        final Feedback2ResponseHandler feedbackResponseHandler2;
        Feedback2TypeToken(Feedback2ResponseHandler feedbackResponseHandler2)
        {
            this.feedbackResponseHandler2 = feedbackResponseHandler2;
        }
    }
