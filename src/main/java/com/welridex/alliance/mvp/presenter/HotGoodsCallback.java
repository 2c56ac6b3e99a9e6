/*
 * Shows the HotGoodsBean loaded by HotGoodsPresenterImpl.loadHotGoods through showHotGoods. Error
 * text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotGoodsBean;

import java.util.List;

class HotGoodsCallback implements DataCallback<HotGoodsBean> {

    final HotGoodsPresenterImpl presenter;

    HotGoodsCallback(HotGoodsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotGoodsBean goodsBean) {
        presenter.view.showHotGoods(goodsBean);
    }

    @Override
    public void onList(List<HotGoodsBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
