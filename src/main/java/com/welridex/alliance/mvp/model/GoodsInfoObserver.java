/*
 * Serves as the observer for PostGoodsModel.loadGoodsInfo. onNext routes each response through
 * deliverGoodsInfo, and because that model observes on the Android main thread, the DataCallback
 * runs there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.GoodsInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every GoodsInfoBean to onSuccess without checking it. Transport errors go to onText.
 */
class GoodsInfoObserver implements Observer<GoodsInfoBean> {

    final PostGoodsModel owner;
    final DataCallback callback;

    GoodsInfoObserver(PostGoodsModel postGoodsModel, DataCallback dataCallback) {

        this.owner = postGoodsModel;
        this.callback = dataCallback;
    }

    public void deliverGoodsInfo(GoodsInfoBean goodsInfoBean) {
        callback.onSuccess(goodsInfoBean);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(GoodsInfoBean value) {

        deliverGoodsInfo(value);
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
