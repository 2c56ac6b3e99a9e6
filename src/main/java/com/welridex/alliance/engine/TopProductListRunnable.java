/*
 * Fetches one page of the top product list and posts it to the callback through the handler,
 * parsed with the same parser as the gold product list.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class TopProductListRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final int page;

    TopProductListRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, int pPage)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        page = pPage;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        // Here the page number itself is the signed value, so page 3 is signed as "3" and no
        // separate pagenum is sent.
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/ProductCategoryEvent/getTopProductList?md5getTopProductList=" + Signer.sign("" + page));
        task.setData(outer.mJsonUtils.parseTimeLimitShopList(content));
        outer.mHandler.post(task);
    }
}
