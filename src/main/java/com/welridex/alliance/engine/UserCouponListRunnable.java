/*
 * Fetches the signed-in user's coupon list for a given coupon type and posts the list parsed by
 * parseCouponList to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class UserCouponListRunnable implements Runnable {
    /**
     * 获取我的优惠券列表
     */

    private final HttpClieny client;
    /**
     * The coupon type, converted to text and signed together with the user id into a single
     * request parameter.
     */
    private final int type;
    private final HttpClieny.CallBack callBack;

    UserCouponListRunnable(HttpClieny client, HttpClieny.CallBack callBack, int type) {
        this.client = client;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    public void run() {
        // With no signed-in user the run returns without a request and without calling the
        // callback.
        if (MyApplication.currentUser != null) {
            HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
            mMyRunnable.setCallBack(callBack);

            Map<String, String> mapSoap = new HashMap<String, String>();
            mapSoap.put("md5getUserCouponList", Signer.sign(MyApplication.currentUser.getUser_id(), type + ""));

            String requestUrl = "http://api.shop.example/ttt/CouponEvent/getUserCouponList";
            String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
            mMyRunnable.setData(client.mJsonUtils.parseCouponList(result));
            client.mHandler.post(mMyRunnable);
        }
    }
}
