/*
 * Presenter for hot goods. It registers with its view and creates a HotGoodsModel; on loadHotGoods
 * it asks the model for data with a HotGoodsCallback that reports to the view.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.HotGoodsContract;
import com.welridex.alliance.mvp.model.HotGoodsModel;

public class HotGoodsPresenterImpl implements HotGoodsContract.Presenter {

    HotGoodsContract.View view;
    private HotGoodsModel model;

    public HotGoodsPresenterImpl(HotGoodsContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new HotGoodsModel();
    }


    @Override
    public void loadHotGoods() {
        model.loadHotGoods(new HotGoodsCallback(this));
    }

}
