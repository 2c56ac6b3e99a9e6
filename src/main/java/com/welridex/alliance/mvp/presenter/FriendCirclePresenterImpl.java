/*
 * Presenter for the friend circle feed. Both methods pass contentId, page and rows unchanged to
 * FriendCircleModel and differ only in the callback. Results of loadFriendCircle are shown via
 * showFriendCircle, while results of refreshFriendCircle go to appendFriendCircle.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.FriendCircleContract;
import com.welridex.alliance.mvp.model.FriendCircleModel;

public class FriendCirclePresenterImpl implements FriendCircleContract.Presenter {

    FriendCircleContract.View view;
    private FriendCircleModel model;

    public FriendCirclePresenterImpl(FriendCircleContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new FriendCircleModel();
    }

    @Override
    public void loadFriendCircle(int contentId, int page, int rows) {
        model.loadFriendCircle(contentId, page, rows, new FriendCircleCallback(this));
    }

    @Override
    public void refreshFriendCircle(int contentId, int page, int rows) {
        model.refreshFriendCircle(contentId, page, rows, new FriendCircleRefreshCallback(this));
    }
}
