/*
 * Serves as the observer for UserSumModel.loadUserSum. onNext routes each bean through
 * deliverUserSum, and because that model observes on the Android main thread, the callback runs
 * there.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserSumBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards each UserSumBean to onSuccess without checking it. Transport errors go to onText.
 */
class UserSumObserver implements Observer<UserSumBean> {

    final UserSumModel owner;
    final DataCallback callback;

    UserSumObserver(UserSumModel userSumModel, DataCallback dataCallback) {

        this.owner = userSumModel;
        this.callback = dataCallback;
    }

    public void deliverUserSum(UserSumBean userSumBean) {
        callback.onSuccess(userSumBean);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserSumBean value) {
        deliverUserSum(value);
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
