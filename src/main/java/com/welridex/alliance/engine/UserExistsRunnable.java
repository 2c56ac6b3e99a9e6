/*
 * Asks the server whether a user already exists for one of three identifiers, and posts the parsed
 * string reply to the callback through the handler.
 */
package com.welridex.alliance.engine;

import java.util.HashMap;
import java.util.Map;

class UserExistsRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final String mobile;
    final String wechat;
    final String qq;

    UserExistsRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, String pMobile, String pWechat, String pQQ)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        mobile = pMobile;
        wechat = pWechat;
        qq = pQQ;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        Map<String, String> params = new HashMap<>();
        // Only the first non-null identifier is sent, checked in the order mobile, wechat, qq. If
        // all three are null the map stays empty and the request carries no identifier.
        if (mobile != null)
            params.put("mobile", mobile);
        else if (wechat != null)
            params.put("wechat", wechat);
        else if (qq != null)
            params.put("qq", qq);
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/UserEvent/userIsExists",params);
        task.setData(outer.mJsonUtils.parseString(content));
        outer.mHandler.post(task);
    }
}
