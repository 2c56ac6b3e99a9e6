/*
 * Shows the UserListBean from loadIndirectUsers, requested through getUserPageRefresh, with
 * showIndirectUsers. Error text goes to showError, and list deliveries are dropped.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import java.util.List;

class UserListRefreshPageCallback implements DataCallback<UserListBean> {

    final UserListPresenterImpl presenter;

    UserListRefreshPageCallback(UserListPresenterImpl presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(UserListBean data) {
        presenter.view.showIndirectUsers(data);
    }

    @Override
    public void onList(List<UserListBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
