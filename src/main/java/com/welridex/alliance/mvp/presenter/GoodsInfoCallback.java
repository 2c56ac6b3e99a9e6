/*
 * Passes a GoodsInfoBean from PostGoodsModel.loadGoodsInfo to the view of HotPostPresenterImpl via
 * showGoodsInfo. Error text goes to showError, and list deliveries are dropped.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.GoodsInfoBean;

import java.util.List;

class GoodsInfoCallback implements DataCallback<GoodsInfoBean> {

    final HotPostPresenterImpl presenter;

    GoodsInfoCallback(HotPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GoodsInfoBean data) {
        presenter.view.showGoodsInfo(data);
    }

    @Override
    public void onList(List<GoodsInfoBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
