/*
 * Pairs a user sum load keyed by an order string with a View that shows the UserSumBean or error
 * text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.UserSumBean;

public interface UserSumContract {

    interface Presenter {

        void loadUserSum(String order);

    }

    interface View extends BaseView<Presenter> {

        void showUserSum(UserSumBean userSum);

        void showError(String errorText);
    }
}
