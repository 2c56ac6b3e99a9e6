package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;
import com.welridex.alliance.entity.HotGoodsBean;

public interface HotGoodsContract {

    interface Presenter {

        /**
         * Takes no arguments; the model sends the request without user or paging values.
         */
        void loadHotGoods();

    }

    interface View2 extends ValueCallback2<Presenter> {

        void showHotGoods(HotGoodsBean hotGoodsList);

        void showError(String errorText);
    }
}
