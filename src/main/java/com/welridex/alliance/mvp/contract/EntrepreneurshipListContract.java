/*
 * Pairs a Presenter that loads entrepreneurship data for one user id with a View that shows the
 * resulting EntrepreneurshipBean or error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.EntrepreneurshipBean;

public interface EntrepreneurshipListContract {

    interface Presenter {
        void loadEntrepreneurship(String userId);
    }

    interface View extends BaseView<Presenter> {

        void showEntrepreneurship(EntrepreneurshipBean entrepreneurship);

        void showError(String errorText);
    }
}
