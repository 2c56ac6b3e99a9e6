/*
 * Finishes the question-based sign-in flow. On success it submits the chosen answer, toasts and
 * closes the activity. On error it shows the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class SignCompleteCallback extends HttpClieny.CallBack {

    final SignActivity2 activity;

    SignCompleteCallback(SignActivity2 signActivity2) {
        this.activity = signActivity2;
    }

    @Override
    public void OnResult(Object obj) {
        // pendingAnswer holds the question id set by SignQuestionCallback. The save result is
        // ignored by SaveAnswerCallback, and finish() runs without waiting for it.
        HttpClieny.getInstance().saveQuestionOnAnswer(this.activity.pendingAnswer, this.activity.selectedAnswer, new SaveAnswerCallback(this));
        ToastHelper.showAnyThread(this.activity, "签到完成");
        this.activity.finish();
    }

    @Override
    public void OnError(String errorMsg) {
        ToastHelper.showAnyThread(this.activity, errorMsg);
    }
}
