/*
 * Passes the result of the getUserZjOffline request made by getUserListRefresh to a DataCallback.
 * The emitted value is cast to UserListBean and given to onSuccess, and an error reaches onText as
 * its message.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserListRefreshObserver implements Observer {

    final UserListModel userModel;
    final DataCallback<UserListBean> callback;

    UserListRefreshObserver(UserListModel goodModel,
                                   DataCallback<UserListBean> callback) {
        this.userModel = goodModel;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public void deliver(UserListBean userListBean) {
        callback.onSuccess(userListBean);
    }

    @Override
    public void onNext(Object value) {
        deliver((UserListBean) value);
    }

    /**
     * Throwable.getMessage can return null, so onText may receive null here.
     */
    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
