/*
 * Holds a UserListModel owner and a raw DataCallback. Unlike UserListObserver, it is typed for
 * UserListBean, so onNext needs no cast.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards each UserListBean to onSuccess without checking it. Transport errors go to onText.
 */
class UserListRefreshPageObserver implements Observer<UserListBean> {

    final UserListModel owner;
    final DataCallback callback;

    UserListRefreshPageObserver(UserListModel userListModel, DataCallback dataCallback) {

        this.owner = userListModel;
        this.callback = dataCallback;
    }

    public void deliverUserList(UserListBean userListBean) {
        callback.onSuccess(userListBean);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserListBean value) {
        deliverUserList(value);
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
