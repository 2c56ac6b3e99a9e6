/*
 * Requests the product list for the given id from the spokesman service and parses it as a
 * spokesman commodity list. The result is posted to the callback through the client's handler.
 * Only the encoded id is sent, with no page parameter and no signed-in user.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class MySpokesProductListRunnable implements Runnable {
    private final HttpClieny client;
    private final String id;
    private final HttpClieny.CallBack callBack;

    MySpokesProductListRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id) {
        this.client = client;
        this.callBack = callBack;
        this.id = id;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String requestUrl = "http://api.shop.example/ttt/SpokesManEvent/getMySpokesProductList"
                + "?md5getMySpokesProductList=" + Signer.urlEncode(id);
        String result = client.mHttpClient.request(requestUrl);
        mMyRunnable.setData(client.mJsonUtils.parseSpokesmanCommodityList(result));
        client.mHandler.post(mMyRunnable);
    }
}
