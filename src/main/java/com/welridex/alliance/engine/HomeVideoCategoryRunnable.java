/*
 * Fetches the home video category list, parses it and posts the result to the given callback
 * through the client's handler, with no cache or signature involved.
 */
package com.welridex.alliance.engine;

class HomeVideoCategoryRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;

    HomeVideoCategoryRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack)
    {
        outer = pHttpClient;
        callBack = pCallBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/ProductCategoryEvent/getHomeVideoCategory");
        task.setData(outer.mJsonUtils.parseHomeVideoCategory(content));
        outer.mHandler.post(task);
    }
}
