/*
 * Requests one page of the signed-in user's customer money balance list and posts the parsed list
 * to the caller's callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.sign.Signer;

import java.util.List;

class CustomerMoneyBalanceRunnable implements Runnable {
    private final HttpClieny client;
    private final int page;
    private final HttpClieny.CallBack callBack;

    CustomerMoneyBalanceRunnable(HttpClieny client, HttpClieny.CallBack callBack, int page) {
        this.client = client;
        this.callBack = callBack;
        this.page = page;
    }

    @Override
    public void run() {
        final HttpClieny.MyRunnable<Result<List<UserMoneyBean>>> resultRunnable = client.new MyRunnable<Result<List<UserMoneyBean>>>();
        resultRunnable.setCallBack(callBack);


        // The user id and page are joined into one query value before encoding, so user id "42"
        // with page 3 becomes "423" before it reaches Signer.urlEncode.
        String url = "http://api.shop.example/ttt/UserCenterEvent/getCustomerMoneybalance"
                + "?md5getCustomerMoneybalance=" + Signer.urlEncode(MyApplication.currentUser.getUser_id() + "" + page);
        String json = client.mHttpClient.request(url);
        // A null or empty response posts nothing, and neither does a response the parser turns
        // into null, so in those cases the callback is never called.
        if (json!=null && !"".equals(json)) {
            Result<List<UserMoneyBean>> cardPrice = client.mJsonUtils.parseUserMoneyList(json);
            if (cardPrice != null) {
                resultRunnable.setData(cardPrice);
                client.mHandler.post(resultRunnable);
            }
        }
    }
}
