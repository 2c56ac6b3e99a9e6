/*
 * Requests a count for the signed-in user from the fans service, parses it with
 * parseEntrepreneurship and posts it to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

class EnterpriseHomeNumRunnable implements Runnable {
    private final HttpClieny client;
    private final HttpClieny.CallBack callBack;

    EnterpriseHomeNumRunnable(HttpClieny client, HttpClieny.CallBack callBack) {
        this.client = client;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        String url = "http://api.shop.example/ttt/UserFansEvent/getEnterpriseHomeNum"
                + "?md5getEnterpriseHomeNum=" + Signer.urlEncode(MyApplication.currentUser.getUser_id());
        // The response goes to the parser and then to the callback with no check here, unlike the
        // money balance runnables, which skip empty responses.
        String json = client.mHttpClient.request(url);
        mMyRunnable.setData(client.mJsonUtils.parseEntrepreneurship(json));
        client.mHandler.post(mMyRunnable);
    }
}
