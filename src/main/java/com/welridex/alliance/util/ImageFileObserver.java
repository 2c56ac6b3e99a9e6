/*
 * Delivers the bean from downloadImageAsync to DataCallback.onSuccess on the main thread. An
 * error's message, which may be null, goes to onText.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class ImageFileObserver implements Observer {

    final DataCallback callback;

    ImageFileObserver(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object mISaveImgFileBean) {
        deliverBean((SaveImgFileBean) mISaveImgFileBean);
    }

    public void deliverBean(SaveImgFileBean bean) {
        callback.onSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
