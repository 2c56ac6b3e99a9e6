/*
 * Presenter for the shop entrepreneurship screen. Both loads take a memberId and go to one
 * ShopEntrepreneurModel. EntrepreneurshipCallback and ShopPowerCallback each route their result to
 * a different view method through the package-private view field.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.EntrepreneurshipContract;
import com.welridex.alliance.mvp.model.ShopEntrepreneurModel;

public class ShopPowerPresenterImpl implements EntrepreneurshipContract.Presenter {

    EntrepreneurshipContract.View view;
    private ShopEntrepreneurModel model;

    public ShopPowerPresenterImpl(EntrepreneurshipContract.View view) {
        this.view = view;
        // The view receives this presenter before model exists, so any load triggered inside
        // setPresenter would reach a null model.
        this.view.setPresenter(this);
        model = new ShopEntrepreneurModel();
    }

    @Override
    public void loadEntrepreneurship(String memberId) {
        model.loadEntrepreneurship(memberId, new EntrepreneurshipCallback(this));
    }

    @Override
    public void loadShopPower(String memberId) {
        model.loadShopPower(memberId, new ShopPowerCallback(this));
    }

}
