/*
 * Fetches one page of the signed-in user's gift orders using form parameters. It parses the
 * response as a live-income list and posts the result to the callback through the client's
 * handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class GiftOrderListRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;
    private final int page;

    GiftOrderListRunnable(HttpClieny client, HttpClieny.CallBack callBack, int page) {
        this.client = client;
        this.callBack = callBack;
        this.page = page;
    }

    /**
     * 礼物订单
     */
    @Override
    public void run() {
        // The whole request sits inside a catch-all block. If building the parameters, the request
        // or the parsing throws, the run ends without posting anything and the callback is never
        // called.
        try {
            final HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
            mMyRunnable.setCallBack(callBack);

            Map<String, String> mapSoap = new HashMap<String, String>();
            mapSoap.put("md5getGiftOrderList", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
            mapSoap.put("pagenum", page + "");
            String requestUrl = "http://api.shop.example/ttt/GiftEvent/getGiftOrderList";

            String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
            mMyRunnable.setData(client.mJsonUtils.parseLiveIncomeList(result));
            client.mHandler.post(mMyRunnable);
        } catch (Exception e) {

        }
    }
}
