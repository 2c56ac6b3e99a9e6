/*
 * Serves as the observer for HotGoodsModel.loadHotGoods. onNext routes the bean through
 * deliverHotGoods, and because the model observes on the Android main thread, the callback runs
 * there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotGoodsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every HotGoodsBean to onSuccess without checking it. Transport errors go to onText.
 */
class HotGoodsObserver implements Observer<HotGoodsBean> {

    final HotGoodsModel owner;
    final DataCallback callback;

    HotGoodsObserver(HotGoodsModel goodsModel, DataCallback dataCallback) {

        this.owner = goodsModel;
        this.callback = dataCallback;
    }

    public void deliverHotGoods(HotGoodsBean element) {
        callback.onSuccess(element);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HotGoodsBean value) {
        deliverHotGoods(value);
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
