package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;
import com.welridex.alliance.entity.EntrepreneurshipBean;

/**
 * Single-request variant: only entrepreneurship data, with no shop power request.
 */
public interface EntrepreneurshipListContract {

    interface Presenter {
        void loadEntrepreneurship(String userId);
    }

    interface View2 extends ValueCallback2<Presenter> {

        void showEntrepreneurship(EntrepreneurshipBean entrepreneurship);

        void showError(String errorText);
    }
}
