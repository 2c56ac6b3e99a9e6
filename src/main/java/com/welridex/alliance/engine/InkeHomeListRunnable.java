/*
 * Loads a home list with no request parameters. It parses the list through ResponseParser with a
 * Gson type token, so the generic element type InkeHomeBean is still known at runtime despite
 * erasure. The parsed Result is posted to the callback through the client's handler without a null
 * check.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.InkeHomeBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class InkeHomeListRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;

    InkeHomeListRunnable(HttpClieny client, HttpClieny.CallBack callBack) {
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable<Result<List<InkeHomeBean>>> mMyRunnable = client.new MyRunnable<Result<List<InkeHomeBean>>>();
        mMyRunnable.setCallBack(callBack);

        String url = "http://api.shop.example/ttt/user/getInkeHomeList";

        String json = client.mHttpClient.request(url);
        // InkeHomeTypeToken supplies Result<List<InkeHomeBean>> as a runtime Type for the parser.
        Result<List<InkeHomeBean>> result = (Result) ResponseParser.fromJson(json, new InkeHomeTypeToken(this).getType());
        mMyRunnable.setData(result);
        client.mHandler.post(mMyRunnable);
    }
}
