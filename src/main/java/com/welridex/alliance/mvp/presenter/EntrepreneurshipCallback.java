/*
 * Routes an EntrepreneurshipBean result from the model to the view of ShopPowerPresenterImpl by
 * reading that presenter's package-private view field. Errors go to showError, and list results
 * are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.EntrepreneurshipBean;

import java.util.List;

class EntrepreneurshipCallback implements DataCallback<EntrepreneurshipBean> {

    final ShopPowerPresenterImpl presenter;

    EntrepreneurshipCallback(ShopPowerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(EntrepreneurshipBean data) {
        presenter.view.showEntrepreneurship(data);
    }

    @Override
    public void onList(List<EntrepreneurshipBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
