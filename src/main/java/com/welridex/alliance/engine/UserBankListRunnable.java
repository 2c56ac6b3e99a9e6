/*
 * Fetches the signed-in user's bank account list using form parameters, parses it with
 * parseAccountList and posts it to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class UserBankListRunnable implements Runnable {

    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;

    UserBankListRunnable(HttpClieny client, HttpClieny.CallBack callBack) {
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // Without a signed-in user nothing is sent and the callback is never called.
        if (MyApplication.currentUser != null) {
            HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
            mMyRunnable.setCallBack(callBack);

            Map<String, String> mapSoap = new HashMap<String, String>();
            mapSoap.put("md5getUserBankList", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
            String requestUrl = "http://api.shop.example/ttt/ReflectEvent/getUserBankList";

            // The parsed list is posted unconditionally once the request returns.
            String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
            mMyRunnable.setData(client.mJsonUtils.parseAccountList(result));
            client.mHandler.post(mMyRunnable);
        }
    }
}
