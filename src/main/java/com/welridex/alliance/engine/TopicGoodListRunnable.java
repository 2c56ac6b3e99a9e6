/*
 * Requests the good list for the given topic id and posts the page parsed by parseTopicPage to the
 * callback through the client's handler. No paging value is sent, only the encoded id.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class TopicGoodListRunnable implements Runnable {
    private final HttpClieny client;
    private final String id;
    private final HttpClieny.CallBack callBack;

    TopicGoodListRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id) {
        this.client = client;
        this.callBack = callBack;
        this.id = id;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String url = "http://api.shop.example/ttt/CommunityEvent/getTopicGoodList"
                + "?md5getTopicGoodList=" + Signer.urlEncode(id);
        String json = client.mHttpClient.request(url);
        mMyRunnable.setData(client.mJsonUtils.parseTopicPage(json));
        client.mHandler.post(mMyRunnable);
    }
}
