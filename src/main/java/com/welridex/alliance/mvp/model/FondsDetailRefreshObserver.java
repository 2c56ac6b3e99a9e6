/*
 * Reports the result of FondsDetailModel.refreshFondsDetail to its DataCallback. onNext runs
 * deliverFondsDetail, and onError passes the exception message to onText. The model observes on
 * the Android main thread, so each callback runs there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FondsDetailListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FondsDetailRefreshObserver implements Observer<FondsDetailListBean> {

    final FondsDetailModel owner;
    final DataCallback callback;

    FondsDetailRefreshObserver(FondsDetailModel fondsDetailModel, DataCallback dataCallback) {

        this.owner = fondsDetailModel;
        this.callback = dataCallback;
    }

    /**
     * Same handling as FondsDetailObserver: success goes to onList, and null or failure goes to
     * onSuccess with an empty DataBean.
     */
    public void deliverFondsDetail(FondsDetailListBean fondsDetailBean) {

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
        // Throwable.getMessage can return null, so onText may receive null text.
        callback.onText(e.getMessage());
    }

    /**
     * Nothing is sent to the callback on completion.
     */
    @Override
    public void onComplete() {

    }
}
