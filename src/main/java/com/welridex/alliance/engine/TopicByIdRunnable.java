/*
 * Looks up a single topic by its id, parses the response with parseTopic and posts the result to
 * the callback through the client's handler. The id is the only query value and is passed through
 * Signer.urlEncode.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class TopicByIdRunnable implements Runnable {
    private final HttpClieny client;
    private final String id;
    private final HttpClieny.CallBack callBack;

    TopicByIdRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id) {
        this.client = client;
        this.id = id;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String url = "http://api.shop.example/ttt/CommunityEvent/getTopicByTopicId"
                + "?md5getTopicByTopicId=" + Signer.urlEncode(id);
        String json = client.mHttpClient.request(url);
        mMyRunnable.setData(client.mJsonUtils.parseTopic(json));
        client.mHandler.post(mMyRunnable);
    }
}
