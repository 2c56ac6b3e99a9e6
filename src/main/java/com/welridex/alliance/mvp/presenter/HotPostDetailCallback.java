/*
 * Shows a HotPostDetailBean from PostGoodsModel.loadHotPostDetail with showHotPostDetail on the
 * view of HotPostPresenterImpl. Error text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.HotPostDetailBean;

import java.util.List;

class HotPostDetailCallback implements DataCallback<HotPostDetailBean> {

    final HotPostPresenterImpl presenter;

    HotPostDetailCallback(HotPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotPostDetailBean data) {
        presenter.view.showHotPostDetail(data);
    }

    @Override
    public void onList(List<HotPostDetailBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
