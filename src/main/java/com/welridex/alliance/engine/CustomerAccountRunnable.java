/*
 * Requests the current user's account data of a given type and posts the parsed string reply to
 * the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class CustomerAccountRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final String type;

    CustomerAccountRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, String type)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        this.type = type;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        Map<String,String> param=new HashMap<>();
        // Requires a logged-in user, because currentUser is dereferenced without a null check. The
        // signature covers the user id and then the type.
        param.put("md5getCustomerAccount",Signer.sign(MyApplication.currentUser.getUser_id(),type));
        // The signed value travels in a parameter map, not in the query string.
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/CustomerEvent/getCustomerAccount",param);
        task.setData(outer.mJsonUtils.parseString(content));
        outer.mHandler.post(task);
    }
}
