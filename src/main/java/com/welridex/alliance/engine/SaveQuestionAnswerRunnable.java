/*
 * Submits the user's answer to a sign-in question and posts the server's parsed Result to the
 * callback through the handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

class SaveQuestionAnswerRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final String questionId;
    final String answerId;

    SaveQuestionAnswerRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, String pQuestionId, String pAnswerId)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        questionId = pQuestionId;
        answerId = pAnswerId;
    }

    @Override
    public void run() {
        // Without a logged-in user the task returns silently and the callback receives nothing.
        if (MyApplication.currentUser != null)
        {
            HttpClieny.MyRunnable task = outer.new MyRunnable<>();
            task.setCallBack(callBack);
            // The signature covers user id, question id and answer id, in that order, and it is
            // the only value the request carries.
            String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/TaskEvent/saveQuestionOnAnswer?md5saveQuestionOnAnswer=" + Signer.sign(MyApplication.currentUser.getUser_id(), questionId, answerId));
            Result result = outer.mJsonUtils.parseResult(content);
            task.setData(result);
            outer.mHandler.post(task);
        }
    }
}
