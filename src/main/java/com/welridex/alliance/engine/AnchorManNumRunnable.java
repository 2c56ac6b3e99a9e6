/*
 * Fetches a count for the signed-in user for the current month from the GiftEvent service on a
 * worker thread. It then hands the parsed result back through the client's handler. The request
 * carries the encoded user id and the month as form parameters. The raw response goes through the
 * client's JSON helper and is wrapped in a MyRunnable that also carries the caller's callback.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class AnchorManNumRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;

    AnchorManNumRunnable(HttpClieny client, HttpClieny.CallBack callBack) {
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        Map<String, String> mapSoap = new HashMap<String, String>();
        mapSoap.put("", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
        // The month comes from the device clock as a four-digit year followed by a two-digit
        // month, six characters in all.
        mapSoap.put("month", new SimpleDateFormat("yyyyMM").format(new Date()));
        String requestUrl = "http://api.shop.example/ttt/GiftEvent/getAnchorManNum";

        String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
        mMyRunnable.setData(client.mJsonUtils.parseString(result));
        client.mHandler.post(mMyRunnable);
    }
}
