/*
 * Passes the UserListBean from loadMoreUsers, fetched with getUserJjOffline, to the view's
 * showMoreUsers. Error text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;

import java.util.List;

class UserListPageCallback implements DataCallback<UserListBean> {

    final UserListPresenterImpl presenter;

    UserListPageCallback(UserListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserListBean data) {
        presenter.view.showMoreUsers(data);
    }

    @Override
    public void onList(List<UserListBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
