/*
 * Asks the server to save a product to the signed-in user's collection. It then posts a
 * CollectionResultRunnable, which reports the parsed Result to the callback.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

class SaveCollectionRunnable implements Runnable {
    private final HttpClieny client;
    private final String productId;
    /**
     * Package-visible rather than private because CollectionResultRunnable reads it to invoke the
     * callback.
     */
    final HttpClieny.CallBack callBack;

    SaveCollectionRunnable(HttpClieny client, String productId, HttpClieny.CallBack callBack) {
        this.client = client;
        this.productId = productId;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        //保存收藏
        String resultString = client.mHttpClient.request("http://api.shop.example/ttt/ProductCategoryEvent/saveCollection?md5saveCollection=" + Signer.sign(MyApplication.currentUser.getUser_id(), productId));
        Result topicList = client.mJsonUtils.parseResult(resultString);
        CollectionResultRunnable collectionResultRunnable = new CollectionResultRunnable(this, topicList);
        client.mHandler.post(collectionResultRunnable);
    }
}
