/*
 * Receives the reduced-size Bitmap from decodeBitmapAsync and passes it to DataCallback.onSuccess.
 * An error's message, possibly null, goes to onText.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import com.welridex.alliance.base.DataCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class UrlBitmapObserver implements Observer {
    final DataCallback callback;

    UrlBitmapObserver(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object value) {
        // The cast assumes a Bitmap value. RxJava 2 never delivers null to onNext, so a failed
        // decode arrives in onError instead.
        deliverBitmap((Bitmap) value);
    }

    public void deliverBitmap(Bitmap bitmap) {
        callback.onSuccess(bitmap);
    }

    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
