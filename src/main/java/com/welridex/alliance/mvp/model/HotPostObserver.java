/*
 * Serves as the observer for HotPostModel.loadHotPosts. onNext routes each bean through
 * deliverHotPost, and because the model observes on the Android main thread, the callback runs
 * there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotPostBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every HotPostBean to onSuccess without checking it. Transport errors go to onText.
 */
class HotPostObserver implements Observer<HotPostBean> {

    final HotPostModel owner;
    final DataCallback callback;

    HotPostObserver(HotPostModel hotPostModel, DataCallback dataCallback) {

        this.owner = hotPostModel;
        this.callback = dataCallback;
    }

    public void deliverHotPost(HotPostBean element) {
        callback.onSuccess(element);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HotPostBean value) {
        deliverHotPost(value);
    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can return null, so onText may receive null.
        callback.onText(e.getMessage());
    }

    /**
     * Completion sends nothing further to the callback.
     */
    @Override
    public void onComplete() {

    }
}
