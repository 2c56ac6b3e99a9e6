/*
 * Gson TypeToken that supplies the raw Result type for FeedbackSubmitListener's parse; the
 * listener reference is stored but not read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

 class FeedbackTypeToken extends TypeToken<Result>
    {

        final FeedbackSubmitListener feedbackSubmitListener;

        FeedbackTypeToken( FeedbackSubmitListener feedbackSubmitListener)
        {
            this.feedbackSubmitListener = feedbackSubmitListener;
        }

    }
