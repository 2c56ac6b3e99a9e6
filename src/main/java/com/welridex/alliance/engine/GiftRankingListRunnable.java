/*
 * Fetches one page of the gift ranking for the given id and posts the list parsed by
 * parseLiveTopList to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class GiftRankingListRunnable implements Runnable {
    /**
     * 礼物排行榜
     */


    private final HttpClieny client;
    /**
     * Caller-supplied identifier, the only value passed through Signer.urlEncode into the
     * md5getGiftRankingList parameter.
     */
    private final String id;
    private final int page;
    private final HttpClieny.CallBack callBack;

    GiftRankingListRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id, int page) {
        this.client = client;
        this.callBack = callBack;
        this.id = id;
        this.page = page;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        Map mapSoap = new HashMap();
        mapSoap.put("md5getGiftRankingList", Signer.urlEncode(id));
        mapSoap.put("pagenum", page);
        String requestUrl = "http://api.shop.example/ttt/GiftEvent/getGiftRankingList";

        // The parsed result is posted without a null check, so the callback receives whatever the
        // parser returns for this response.
        String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
        mMyRunnable.setData(client.mJsonUtils.parseLiveTopList(result));
        client.mHandler.post(mMyRunnable);
    }
}
