/*
 * Handles the follow-up fund detail load from requestFondsRange. Received entries are appended
 * through appendFondsList instead of replacing the list, and onSuccess sets the page number to 2
 * whatever data it gets.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FondsDetailListBean;

import java.util.List;

class FondsDetailSecondCallback implements DataCallback<FondsDetailListBean.DataBean> {

    final FondsDetailPresenterImpl presenter;

    FondsDetailSecondCallback(FondsDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FondsDetailListBean.DataBean data) {
        presenter.view.showPageNumber(2);
    }

    @Override
    public void onList(List<FondsDetailListBean.DataBean> list) {
        presenter.view.appendFondsList(list);
    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
