/*
 * Loads topic notices for a topic id in two passes, so the callback can fire twice. The first pass
 * delivers any cached copy for that id, and the second delivers a fresh network copy. Each pass
 * uses its own MyRunnable, so the fresh data cannot replace the cached data before the handler has
 * run it.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TopicSub;
import com.welridex.alliance.sign.Signer;

import java.util.List;

class TopicSubRunnable implements Runnable {
    private final HttpClieny client;
    private final String id;
    private final HttpClieny.CallBack callBack;

    TopicSubRunnable(HttpClieny client, HttpClieny.CallBack callBack, String id) {
        this.client = client;
        this.callBack = callBack;
        this.id = id;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable<Result<List<TopicSub>>> mMyRunnable = client.new MyRunnable<Result<List<TopicSub>>>();
        mMyRunnable.setCallBack(callBack);
        String json = client.mCacheUtils.getTopicNoticeCache(id);
        Result<List<TopicSub>> cardPrice = client.mJsonUtils.parseTopicSubList(json);
        // The cached pass posts only when parsing the cached text gives a non-null result.
        if (cardPrice != null) {
            mMyRunnable.setData(cardPrice);
            client.mHandler.post(mMyRunnable);
        }


        final HttpClieny.MyRunnable<Result<List<TopicSub>>> m = client.new MyRunnable<Result<List<TopicSub>>>();
        m.setCallBack(callBack);
        String url = "http://api.shop.example/ttt/CommunityEvent/getTopicNotice"
                + "?md5getTopicNotice=" + Signer.urlEncode(id + "");
        String freshJson = client.mHttpClient.request(url);
        // A non-null fresh response replaces the cache for this id, but the fresh result is parsed
        // and posted even when the response was null.
        if (freshJson!=null) {
            client.mCacheUtils.saveTopicNoticeCache(freshJson,id);
        }
        m.setData(client.mJsonUtils.parseTopicSubList(freshJson));
        client.mHandler.post(m);
    }
}
