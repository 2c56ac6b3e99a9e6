/*
 * Shows the FriendCircleBean from loadFriendCircle through showFriendCircle on the view of
 * FriendCirclePresenterImpl. Error text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FriendCircleBean;

import java.util.List;

class FriendCircleCallback implements DataCallback<FriendCircleBean> {

    final FriendCirclePresenterImpl presenter;

    FriendCircleCallback(FriendCirclePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FriendCircleBean data) {
        presenter.view.showFriendCircle(data);
    }

    @Override
    public void onList(List<FriendCircleBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
