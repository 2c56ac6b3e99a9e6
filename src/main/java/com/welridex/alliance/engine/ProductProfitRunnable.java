/*
 * Fetches the profit figure for one product and posts it to the callback as a Result<String>,
 * decoded by the generic response parser instead of the client's JSON helper.
 */
package com.welridex.alliance.engine;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ResponseParser;

class ProductProfitRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final String productId;

    ProductProfitRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, String pProductId)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        productId = pProductId;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        // With no user or no user id, an empty string is signed in place of the id together with
        // the product id, so this request also goes out while logged out.
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/TaskEvent/getProductprofit?md5getProductprofit=" + Signer.sign(MyApplication.currentUser == null || MyApplication.currentUser.getUser_id() == null ? "" : MyApplication.currentUser.getUser_id(), productId));
        // The anonymous TypeToken subclass keeps the generic Result<String> type at runtime for
        // the parser. The cast is needed because fromJson's declared return type is not
        // Result<String>.
        Result<String> result = (Result<String>) ResponseParser.fromJson(content, new TypeToken<Result<String>>() {}.getType());
        task.setData(result);
        outer.mHandler.post(task);
    }
}
