/*
 * Fetches one page of the signed-in user's messages, caches the raw reply, and posts the parsed
 * list to the callback through the handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

class MyMsgListRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final int page;

    MyMsgListRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, int pPage)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        page = pPage;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        // Only the user id is signed and the page goes in plain as pagenum, so currentUser must be
        // set.
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/UserFansEvent/getMyMsgList?md5getMyMsgList=" + Signer.sign(MyApplication.currentUser.getUser_id()) + "&pagenum=" + page);
        // The cache key leaves out both signature and page, so each fetch overwrites one shared
        // entry whichever page it loaded.
        outer.mCacheUtils.put("http://app.mall.example/ttt/UserFansEvent/getMyMsgList", content);
        task.setData(outer.mJsonUtils.parseMessageList(content));
        outer.mHandler.post(task);
    }
}
