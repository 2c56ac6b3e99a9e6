package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;

/**
 * Placeholder contract: Presenter declares nothing, and View only binds BaseView to it.
 */
public interface ProfileContract {

    interface Presenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
