/*
 * Requests one page of stores near the given coordinates, parses them into PhysicalStoreBean
 * results and posts them to the callback through the client's handler. Unlike most list runnables
 * here, it needs no signed-in user, since neither the current user nor Signer appears in the
 * request.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.entity.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NearCustomerShopRunnable implements Runnable {
    private final HttpClieny client;
    /**
     * The coordinates arrive as text and go into the request map unchanged, without encoding.
     */
    private final String x;
    private final String y;
    private final int page;
    private final HttpClieny.CallBack callBack;

    NearCustomerShopRunnable(HttpClieny client, HttpClieny.CallBack callBack, String x, String y, int page) {
        this.client = client;
        this.callBack = callBack;
        this.x = x;
        this.y = y;
        this.page = page;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable<Result<List<PhysicalStoreBean>>> mMyRunnable = client.new MyRunnable<Result<List<PhysicalStoreBean>>>();
        mMyRunnable.setCallBack(callBack);

        Map<String, String> mapSoap = new HashMap<String, String>();
        mapSoap.put("", x);
        mapSoap.put("", y);
        mapSoap.put("pagenum", page + "");
        String requestUrl = "http://api.shop.example/ttt/CustomerEvent/getNearCustomerShop";
        String json = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
        Result<List<PhysicalStoreBean>> result = client.mJsonUtils.parsePhysicalStoreList(json);
        // A null parse result posts nothing, so the callback stays silent when the response cannot
        // be parsed.
        if (result != null) {
            mMyRunnable.setData(result);
            client.mHandler.post(mMyRunnable);
        }
    }
}
