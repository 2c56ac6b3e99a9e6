/*
 * Declares an empty Presenter and a View bound to it.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;

public interface SettingsContract {
    interface Presenter {


    }

    interface View extends BaseView<Presenter>{


    }
}
