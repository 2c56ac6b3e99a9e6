/*
 * Receives the UserListBean requested by loadDirectUsers through getUserListRefresh and shows it
 * with showDirectUsers. Error text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import java.util.List;

class UserListRefreshCallback implements DataCallback<UserListBean> {

    final UserListPresenterImpl presenter;

    UserListRefreshCallback(UserListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserListBean data) {
        presenter.view.showDirectUsers(data);
    }

    @Override
    public void onList(List<UserListBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
