/*
 * Serves as the observer for FriendCircleModel.loadFriendCircle. onNext routes the bean through
 * deliverFriendCircle to onSuccess, and onError routes the exception message to onText, both on
 * the main thread the model observes on.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FriendCircleBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes every FriendCircleBean to onSuccess with no success check, unlike the fonds observers.
 */
class FriendCircleObserver implements Observer<FriendCircleBean> {

    final FriendCircleModel owner;
    final DataCallback callback;

    FriendCircleObserver(FriendCircleModel friendCircleModel, DataCallback dataCallback) {

        this.owner = friendCircleModel;
        this.callback = dataCallback;
    }

    public void deliverFriendCircle(FriendCircleBean friendCircleBean) {
        callback.onSuccess(friendCircleBean);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FriendCircleBean value) {
        deliverFriendCircle(value);
    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can return null, so onText may receive null.
        callback.onText(e.getMessage());
    }

    /**
     * Completion sends nothing more to the callback.
     */
    @Override
    public void onComplete() {

    }
}
