/*
 * Presenter for the hot post list. It registers with its view and owns a HotPostModel; on
 * loadHotPosts it starts a load whose HotPostListCallback writes the results to the view.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.HotPostContract;
import com.welridex.alliance.mvp.model.HotPostModel;

public class HotPostListPresenterImpl implements HotPostContract.Presenter {

    HotPostContract.View view;
    private HotPostModel model;

    public HotPostListPresenterImpl(HotPostContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new HotPostModel();
    }

    @Override
    public void loadHotPosts() {
        model.loadHotPosts(new HotPostListCallback(this));
    }

}
