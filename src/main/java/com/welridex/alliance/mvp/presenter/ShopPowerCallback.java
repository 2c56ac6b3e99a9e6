/*
 * Shows the ShopPowerBean from ShopPowerPresenterImpl.loadShopPower via showShopPower. Error text
 * goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.ShopPowerBean;

import java.util.List;

class ShopPowerCallback implements DataCallback<ShopPowerBean> {

    final ShopPowerPresenterImpl presenter;

    ShopPowerCallback(ShopPowerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ShopPowerBean data) {
        presenter.view.showShopPower(data);
    }

    @Override
    public void onList(List<ShopPowerBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
