/*
 * Adapts an RxJava Observer to a DataCallback of UserListBean. Each emitted item is cast and
 * passed to onSuccess, and an error is passed to onText as its message.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserListPageObserver implements Observer {
    final UserListModel userModel;
    final DataCallback<UserListBean> callback;

    UserListPageObserver(UserListModel goodModel,
                             DataCallback<UserListBean> callback) {
        this.userModel = goodModel;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public void deliver(UserListBean bean) {
        callback.onSuccess(bean);
    }


    /**
     * Observer is used as a raw type, so this cast is unchecked, and an item of any other type
     * throws ClassCastException.
     */
    @Override
    public void onNext(Object value) {
        deliver((UserListBean) value);
    }

    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
