/*
 * Requests one page of system notifications and posts the list parsed by parseNotifyList to the
 * callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class SystemNotifyRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;
    /**
     * The page is held as text and is the only value encoded into the query, so no user id is sent
     * with this request.
     */
    private final String page;

    SystemNotifyRunnable(HttpClieny client, HttpClieny.CallBack callBack, String page) {
        this.client = client;
        this.callBack = callBack;
        this.page = page;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);
        String url = "http://api.shop.example/ttt/TaskEvent/getSystemNotify"
                + "?md5getSystemNotify=" + Signer.urlEncode(page);
        String json = client.mHttpClient.request(url);
        mMyRunnable.setData(client.mJsonUtils.parseNotifyList(json));
        client.mHandler.post(mMyRunnable);
    }
}
