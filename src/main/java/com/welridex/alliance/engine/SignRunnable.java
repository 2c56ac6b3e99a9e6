/*
 * Sends the sign request for the current user and posts the parsed Result to the callback through
 * the handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

class SignRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;

    SignRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack)
    {
        outer = pHttpClient;
        callBack = pCallBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        // currentUser is dereferenced directly, so this must only run while a user is logged in.
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/UserEvent/sign?md5sign=" + Signer.sign(MyApplication.currentUser.getUser_id()));
        Result result = outer.mJsonUtils.parseResult(content);
        // The data field is replaced with an empty string, so callers get the status and message
        // but no payload.
        result.setData("");
        task.setData(result);
        outer.mHandler.post(task);
    }
}
