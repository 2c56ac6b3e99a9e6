/*
 * Reports the result of FondsDetailModel.loadFondsDetail to its DataCallback. Through
 * deliverFondsDetail, the callback gets the data via onList or an empty DataBean via onSuccess; a
 * failed request gives the exception message via onText. The model observes on the main thread, so
 * these callbacks run there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FondsDetailListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FondsDetailObserver implements Observer<FondsDetailListBean> {

    final FondsDetailModel owner;
    final DataCallback callback;

    FondsDetailObserver(FondsDetailModel fondsDetailModel, DataCallback dataCallback) {

        this.owner = fondsDetailModel;
        this.callback = dataCallback;
    }

    public void deliverFondsDetail(FondsDetailListBean fondsDetailBean) {

        // On success the data goes to onList. A null or unsuccessful response delivers a new empty
        // DataBean through onSuccess, not error text.
        if (fondsDetailBean != null && fondsDetailBean.isSuccess()) {
            callback.onList(fondsDetailBean.getData());
        } else {
            callback.onSuccess(new FondsDetailListBean.DataBean());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FondsDetailListBean value) {
        deliverFondsDetail(value);
    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can return null, so onText may receive null.
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
