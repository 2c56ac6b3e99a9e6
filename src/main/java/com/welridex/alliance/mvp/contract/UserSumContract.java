package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;
import com.welridex.alliance.entity.UserSumBean;

public interface UserSumContract {

    interface Presenter {

        /**
         * The model passes the order string through Signer.urlEncode before sending.
         */
        void loadUserSum(String order);

    }

    interface View2 extends ValueCallback2<Presenter> {

        void showUserSum(UserSumBean userSum);

        void showError(String errorText);
    }
}
