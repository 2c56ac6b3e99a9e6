/*
 * Pairs a Presenter that loads goods info by goods id and a hot post detail by post id with a View
 * that shows either result or error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.GoodsInfoBean;
import com.welridex.alliance.entity.HotPostDetailBean;

public interface GoodsDetailContract {

    interface Presenter {
        void loadGoodsInfo(String goodsId);

        void loadHotPostDetail(String postId);
    }

    interface View extends BaseView<Presenter> {
        void showGoodsInfo(GoodsInfoBean currentGoods);

        void showHotPostDetail(HotPostDetailBean currentPostDetail);

        void showError(String errorText);
    }
}
