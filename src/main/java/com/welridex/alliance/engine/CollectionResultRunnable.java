/*
 * Delivers the parsed result of a save-collection request to the callback held by the
 * SaveCollectionRunnable that created it, once the client's handler runs it.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.Result;

class CollectionResultRunnable implements Runnable {
    private final SaveCollectionRunnable parent;
    private final Result topicList;

    CollectionResultRunnable(SaveCollectionRunnable saveCollectionRunnable, Result result) {
        this.parent = saveCollectionRunnable;
        this.topicList = result;
    }

    @Override
    public void run() {
        parent.callBack.OnResult(topicList);
    }
}
