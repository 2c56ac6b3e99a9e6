/*
 * Loads the sign-in question for the current user and posts the parsed question to the callback
 * through the handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

class QuestionOnSignRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;

    QuestionOnSignRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack)
    {
        outer = pHttpClient;
        callBack = pCallBack;
    }

    @Override
    public void run() {
        // When nobody is logged in, nothing is fetched or posted, so the callback is never called
        // for this request.
        if (MyApplication.currentUser != null)
        {
            HttpClieny.MyRunnable task = outer.new MyRunnable<>();
            task.setCallBack(callBack);
            String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/TaskEvent/getQuestionOnSign?md5getQuestionOnSign=" + Signer.sign(MyApplication.currentUser.getUser_id()));
            task.setData(outer.mJsonUtils.parseQuestionOnSign(content));
            outer.mHandler.post(task);
        }
    }
}
