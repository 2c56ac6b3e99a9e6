/*
 * Loads the business home list in two deliveries to the same callback, both posted through the
 * client's handler. The cached reply is parsed and posted first. The endpoint is then fetched, a
 * non-empty reply is stored in the cache, and the fresh parse is posted second.
 */
package com.welridex.alliance.engine;

class BusinessHomeRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;

    BusinessHomeRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack)
    {
        outer = pHttpClient;
        callBack = pCallBack;
    }

    @Override
    public void run() {
        String content;
        // deliver the cached copy first, then the fresh response
        HttpClieny.MyRunnable task1 = outer.new MyRunnable<>();
        task1.setCallBack(callBack);
        content = outer.mCacheUtils.get("http://app.mall.example/ttt/ProductCategoryEvent/getBusinessHomeNew");
        task1.setData(outer.mJsonUtils.parseHomeList(content));
        outer.mHandler.post(task1);
        HttpClieny.MyRunnable task2 = outer.new MyRunnable<>();
        task2.setCallBack(callBack);
        content = outer.mHttpClient.fetch("http://app.mall.example/ttt/ProductCategoryEvent/getBusinessHomeNew");
        // A null or empty reply leaves the earlier cache entry in place, but it is still parsed
        // and posted as the second delivery.
        if (content != null && !"".equals(content) )
            outer.mCacheUtils.put("http://app.mall.example/ttt/ProductCategoryEvent/getBusinessHomeNew",content);
        task2.setData(outer.mJsonUtils.parseHomeList(content));
        outer.mHandler.post(task2);
    }
}
