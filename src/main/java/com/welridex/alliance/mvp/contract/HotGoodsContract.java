/*
 * Pairs a parameterless hot goods load with a View that shows the HotGoodsBean or error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.HotGoodsBean;

public interface HotGoodsContract {

    interface Presenter {

        void loadHotGoods();

    }

    interface View extends BaseView<Presenter> {

        void showHotGoods(HotGoodsBean hotGoodsList);

        void showError(String errorText);
    }
}
