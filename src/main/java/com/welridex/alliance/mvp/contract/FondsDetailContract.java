/*
 * Pairs a Presenter that requests fonds detail by page or by a start and end range with a View
 * that can show or append DataBean lists, show a page number, or show error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.FondsDetailListBean;

import java.util.List;

public interface FondsDetailContract {

    interface Presenter {
        void requestFondsPage(int page);

        void requestFondsRange(int start, int end);
    }

    interface View extends BaseView<Presenter> {

        void showFondsList(List<FondsDetailListBean.DataBean> fondsDetailList);

        void showError(String errorText);

        void appendFondsList(List<FondsDetailListBean.DataBean> fondsDetailList);

        void showPageNumber(int pageNumber);
    }
}
