/*
 * Pairs a Presenter that loads shop power and entrepreneurship data for a user id with a View that
 * shows each result through its own method or shows error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.ShopPowerBean;

public interface EntrepreneurshipContract {

    interface Presenter {

        void loadShopPower(String userId);

        void loadEntrepreneurship(String userId);
    }

    interface View extends BaseView<Presenter> {

        void showShopPower(ShopPowerBean shopPowerDto);

        void showEntrepreneurship(EntrepreneurshipBean entrepreneurship);

        void showError(String errorText);
    }
}
