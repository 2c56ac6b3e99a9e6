/*
 * Forwards user list results to a DataCallback typed for UserListBean. onNext casts each raw value
 * and passes it to onSuccess, and onError passes the exception message to onText.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserListObserver implements Observer {
    final UserListModel userModel;
    final DataCallback<UserListBean> callback;

    UserListObserver(UserListModel goodModel,
                             DataCallback<UserListBean> callback) {
        this.userModel = goodModel;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) { }

    public void deliver(UserListBean bean) {
        callback.onSuccess(bean);
    }

    @Override
    public void onNext(Object value) {
        // The raw Observer accepts any type, so if the stream emits anything other than a
        // UserListBean, this cast throws ClassCastException.
        deliver((UserListBean) value);
    }

    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }

    @Override
    public void onComplete() { }
}
