/*
 * Passes the HotPostBean from HotPostListPresenterImpl.loadHotPosts to the view's showHotPosts.
 * Error text goes to showError, and list deliveries are dropped.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotPostBean;

import java.util.List;

class HotPostListCallback implements DataCallback<HotPostBean> {

    final HotPostListPresenterImpl presenter;

    HotPostListCallback(HotPostListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotPostBean data) {
        presenter.view.showHotPosts(data);
    }

    @Override
    public void onList(List<HotPostBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
