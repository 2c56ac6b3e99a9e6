/*
 * Delivers the bean from saveBitmapAsync to DataCallback.onSuccess. An error, including a null
 * bean from saveBitmapToFile, goes to onText.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class LocalizedFileObserver implements Observer {
    final DataCallback callback;

    LocalizedFileObserver(DataCallback callback) {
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
        // getLocalizedMessage returns the same text as getMessage unless the exception overrides
        // it, and it may be null.
        callback.onText(e.getLocalizedMessage());
    }

    @Override
    public void onComplete() {

    }
}
