/*
 * Fetches the share content list with a request that has no parameters and posts the result of
 * parseShare to the callback through the client's handler. No user or paging input is involved.
 */
package com.welridex.alliance.engine;

class ShareListRunnable implements Runnable {
    /**
     * 获取分享内容列表
     */
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;

    ShareListRunnable(HttpClieny client, HttpClieny.CallBack callBack) {
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String requestUrl = "http://api.shop.example/ttt/SpokesManEvent/getShareList";

        // Nothing checks the response before it is parsed and posted.
        String result = client.mHttpClient.request(requestUrl);
        mMyRunnable.setData(client.mJsonUtils.parseShare(result));
        client.mHandler.post(mMyRunnable);
    }
}
