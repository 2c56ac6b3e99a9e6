package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;

public interface SettingsContract {
    interface View2 {


    }

    /**
     * Reversed from the other contracts: here Presenter extends ValueCallback2, parameterized with
     * View2.
     */
    interface Presenter extends ValueCallback2<View2>{


    }
}
