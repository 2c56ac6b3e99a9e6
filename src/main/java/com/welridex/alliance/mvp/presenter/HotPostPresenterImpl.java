/*
 * Presenter for the goods detail screen that serves two loads from one PostGoodsModel, each with
 * its own callback. HotPostDetailCallback updates showHotPostDetail and GoodsInfoCallback updates
 * showGoodsInfo, and both read this presenter's package-private view field.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.GoodsDetailContract;
import com.welridex.alliance.mvp.model.PostGoodsModel;

public class HotPostPresenterImpl implements GoodsDetailContract.Presenter {

    GoodsDetailContract.View view;
    private PostGoodsModel model;

    public HotPostPresenterImpl(GoodsDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new PostGoodsModel();
    }

    @Override
    public void loadGoodsInfo(String goodsId) {
        model.loadHotPostDetail(goodsId, new HotPostDetailCallback(this));
    }

    @Override
    public void loadHotPostDetail(String goodsId) {
        model.loadGoodsInfo(goodsId, new GoodsInfoCallback(this));
    }

}
