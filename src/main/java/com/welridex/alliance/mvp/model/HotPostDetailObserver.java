/*
 * Serves as the observer for PostGoodsModel.loadHotPostDetail. onNext routes each response through
 * deliverHotPostDetail, and because that model observes on the Android main thread, the
 * DataCallback runs there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotPostDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every HotPostDetailBean to onSuccess without checking it. Transport errors go to onText.
 */
class HotPostDetailObserver implements Observer<HotPostDetailBean> {

    final PostGoodsModel owner;
    final DataCallback callback;

    HotPostDetailObserver(PostGoodsModel postGoodsModel, DataCallback dataCallback) {

        this.owner = postGoodsModel;
        this.callback = dataCallback;
    }

    public void deliverHotPostDetail(HotPostDetailBean hotPostDetailBean) {
        callback.onSuccess(hotPostDetailBean);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HotPostDetailBean value) {

        deliverHotPostDetail(value);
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
