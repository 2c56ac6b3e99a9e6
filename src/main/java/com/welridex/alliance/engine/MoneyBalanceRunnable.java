/*
 * Loads one page of the signed-in user's money balance list. For the first page it delivers a
 * cached copy before the network result, so the callback can fire twice. The cache is keyed by the
 * endpoint URL and is rewritten with every non-empty response. Each delivery uses its own
 * MyRunnable, so the fresh setData cannot replace the cached data before the handler has run the
 * first one.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.sign.Signer;

import java.util.List;

class MoneyBalanceRunnable implements Runnable {
    private final HttpClieny client;
    private final int page;
    private final HttpClieny.CallBack callBack;

    MoneyBalanceRunnable(HttpClieny client, HttpClieny.CallBack callBack, int page) {
        this.client = client;
        this.callBack = callBack;
        this.page = page;
    }

    @Override
    public void run() {
        final HttpClieny.MyRunnable<Result<List<UserMoneyBean>>> cachedRunnable = client.new MyRunnable<Result<List<UserMoneyBean>>>();
        cachedRunnable.setCallBack(callBack);


        // 第一页先返回缓存数据
        if (page == 1) {
            // The cache lookup uses the bare endpoint URL as its key, with no user id or page in
            // it.
            String json = client.mCacheUtils.getCache("http://api.shop.example/ttt/UserCenterEvent/getMoneybalance");
            Result<List<UserMoneyBean>> cardPrice = client.mJsonUtils.parseUserMoneyList(json);
            if (cardPrice != null) {
                cachedRunnable.setData(cardPrice);
                client.mHandler.post(cachedRunnable);
            }
        }
        final HttpClieny.MyRunnable<Result<List<UserMoneyBean>>> m = client.new MyRunnable<Result<List<UserMoneyBean>>>();
        m.setCallBack(callBack);
        String url = "http://api.shop.example/ttt/UserCenterEvent/getMoneybalance"
                + "?md5getMoneybalance=" + Signer.urlEncode(MyApplication.currentUser.getUser_id() + "" + page);
        String json = client.mHttpClient.request(url);
        if (json!=null && !"".equals(json)) {
            // The response is cached before it is parsed, so even a body the parser rejects
            // replaces the cached copy.
            client.mCacheUtils.putCache("http://api.shop.example/ttt/UserCenterEvent/getMoneybalance",json);
            Result<List<UserMoneyBean>> cardPrice = client.mJsonUtils.parseUserMoneyList(json);
            if (cardPrice != null) {
                m.setData(cardPrice);
                client.mHandler.post(m);
            }
        }
    }
}
