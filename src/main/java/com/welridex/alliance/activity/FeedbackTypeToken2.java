package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * Subclassed so Gson can read the Result type argument through reflection.
 */
class FeedbackTypeToken2 extends TypeToken<Result>
    {
        final Feedback2ResponseHandler feedbackResponseHandler2;
        FeedbackTypeToken2(Feedback2ResponseHandler feedbackResponseHandler2)
        {
            this.feedbackResponseHandler2 = feedbackResponseHandler2;
        }
    }
