/*
 * Fetches one page of the signed-in user's task list using form parameters and posts the parsed
 * list to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class MyTaskListRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;
    private final int page;

    MyTaskListRunnable(HttpClieny client, HttpClieny.CallBack callBack, int page) {
        this.client = client;
        this.callBack = callBack;
        this.page = page;
    }

    @Override
    public void run() {
        // With no signed-in user the run does nothing at all, so the callback is never called
        // rather than receiving an empty result.
        if (MyApplication.currentUser != null) {
            HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
            mMyRunnable.setCallBack(callBack);

            Map mapSoap = new HashMap();
            mapSoap.put("", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
            mapSoap.put("pagenum", page);

            String requestUrl = "http://api.shop.example/ttt/TaskEvent/getMyTaskList";
            // Parsing and posting happen unconditionally once the request returns.
            String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
            mMyRunnable.setData(client.mJsonUtils.parseTaskList(result));
            client.mHandler.post(mMyRunnable);
        }
    }
}
