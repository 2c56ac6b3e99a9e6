/*
 * Turns the BaseResult-wrapped entrepreneurship response of
 * ShopEntrepreneurModel.loadEntrepreneurship into DataCallback calls. onNext hands each value to
 * deliverEntrepreneurship, which separates success from server failure, and onError reports
 * request failures as text. Subscription and completion events do nothing.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.BaseResult;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.EntrepreneurshipBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ShopEntrepreneurshipObserver implements Observer<BaseResult<EntrepreneurshipBean>> {

    final ShopEntrepreneurModel owner;
    final DataCallback callback;

    ShopEntrepreneurshipObserver(ShopEntrepreneurModel goodsModel, DataCallback dataCallback) {

        this.owner = goodsModel;
        this.callback = dataCallback;
    }

    /**
     * Unwraps BaseResult: success sends getData to onSuccess, and failure sends the server message
     * to onText. RxJava never passes null to onNext.
     */
    public void deliverEntrepreneurship(BaseResult<EntrepreneurshipBean> baseResult) {

        if (baseResult.isSuccess()) {
            callback.onSuccess(baseResult.getData());
        } else {
            callback.onText(baseResult.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResult<EntrepreneurshipBean> value) {

        deliverEntrepreneurship(value);
    }

    @Override
    public void onError(Throwable e) {

        // Throwable.getMessage can return null, so onText may receive null here, as it may from a
        // server message.
        callback.onText(e.getMessage());
    }

    /**
     * Completion adds no callback, because the result was already reported in onNext.
     */
    @Override
    public void onComplete() {

    }
}
