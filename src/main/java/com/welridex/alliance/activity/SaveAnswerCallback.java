/*
 * Receives the result of saving a sign-in answer and ignores it, because the save runs
 * fire-and-forget.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class SaveAnswerCallback extends HttpClieny.CallBack {

    final SignCompleteCallback parent;

    SaveAnswerCallback(SignCompleteCallback signCompleteCallback) {
        this.parent = signCompleteCallback;
    }

    @Override
    public void OnResult(Object obj) {
    }
}
