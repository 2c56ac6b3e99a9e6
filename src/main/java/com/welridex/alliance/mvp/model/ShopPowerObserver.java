/*
 * Serves as the observer for ShopEntrepreneurModel.loadShopPower. onNext routes each bean through
 * deliverShopPower, and because that model observes on the Android main thread, the callback runs
 * there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.ShopPowerBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every ShopPowerBean to onSuccess without checking it. Transport errors go to onText.
 */
class ShopPowerObserver implements Observer<ShopPowerBean> {

    final ShopEntrepreneurModel owner;
    final DataCallback callback;

    ShopPowerObserver(ShopEntrepreneurModel goodsModel, DataCallback dataCallback) {

        this.owner = goodsModel;
        this.callback = dataCallback;
    }

    public void deliverShopPower(ShopPowerBean element) {
        callback.onSuccess(element);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ShopPowerBean value) {
        deliverShopPower(value);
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
