/*
 * Callback handed to HttpClieny.collectionFinish by ShareResultCallback; OnResult ignores the
 * result, so the request's outcome changes nothing on screen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class CollectionFinishCallback extends HttpClieny.CallBack {

    final ShareResultCallback shareCallback;

    CollectionFinishCallback(ShareResultCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void OnResult(Object obj) {


    }

}
