/*
 * Handles the first-page load of fund detail entries. The list replaces what the view shows via
 * showFondsList, while onSuccess ignores its data and only tells the view the page number is 1.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.FondsDetailListBean;

import java.util.List;

class FondsDetailFirstCallback implements DataCallback<FondsDetailListBean.DataBean> {

    final FondsDetailPresenterImpl presenter;

    FondsDetailFirstCallback(FondsDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FondsDetailListBean.DataBean data) {
        presenter.view.showPageNumber(1);
    }

    @Override
    public void onList(List<FondsDetailListBean.DataBean> list) {
        presenter.view.showFondsList(list);
    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
