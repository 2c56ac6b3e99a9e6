/*
 * Presenter for the user list screen with four loads. Each takes memberId and level, calls one
 * UserListModel method and pairs it with a callback that picks the view method to update.
 * loadUserList and loadDirectUsers hit the same API endpoint but show results via showUserList and
 * showDirectUsers. loadMoreUsers and loadIndirectUsers share the other endpoint and end in
 * showMoreUsers and showIndirectUsers.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.UserListContract;
import com.welridex.alliance.mvp.model.UserListModel;

public class UserListPresenterImpl implements UserListContract.Presenter {

    UserListContract.View view;
    private UserListModel model;

    public UserListPresenterImpl(UserListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new UserListModel();
    }

    @Override
    public void loadUserList(String memberId, int level) {
        model.getUserList(memberId, level, new UserListCallback(this));
    }

    @Override
    public void loadMoreUsers(String memberId, int level) {
        model.getUserPage(memberId, level, new UserListPageCallback(this));
    }

    @Override
    public void loadDirectUsers(String memberId, int level) {
        model.getUserListRefresh(memberId, level, new UserListRefreshCallback(this));
    }

    @Override
    public void loadIndirectUsers(String memberId, int level) {
        model.getUserPageRefresh(memberId, level, new UserListRefreshPageCallback(this));
    }
}
