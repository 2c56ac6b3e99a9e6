/*
 * Receives the FriendCircleBean from refreshFriendCircle and adds it to the view with
 * appendFriendCircle instead of replacing the content. Error text goes to showError, and lists are
 * ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FriendCircleBean;

import java.util.List;

class FriendCircleRefreshCallback implements DataCallback<FriendCircleBean> {

    final FriendCirclePresenterImpl presenter;

    FriendCircleRefreshCallback(FriendCirclePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FriendCircleBean data) {
        presenter.view.appendFriendCircle(data);
    }

    @Override
    public void onList(List<FriendCircleBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
