/*
 * Fetches one page of a topic's detail list in the requested sort order and posts the result of
 * parseMyTopicList to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class TopicDetailRunnable implements Runnable {
    private final HttpClieny client;
    private final String id;
    private final int page;
    private final String sort;
    private final HttpClieny.CallBack callBack;

    TopicDetailRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id, int page, String sort) {
        this.client = client;
        this.callBack = callBack;
        this.id = id;
        this.page = page;
        this.sort = sort;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String url = "http://api.shop.example/ttt/CommunityEvent/getTopicDetail"
                + "?md5getTopicDetail=" + Signer.sign(id + "", page + "") + "&sort=" + sort;
        String json = client.mHttpClient.request(url);
        mMyRunnable.setData(client.mJsonUtils.parseMyTopicList(json));
        client.mHandler.post(mMyRunnable);
    }
}
