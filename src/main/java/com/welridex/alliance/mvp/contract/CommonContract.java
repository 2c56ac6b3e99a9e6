package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;

/**
 * Placeholder contract: Presenter declares nothing, and View2 only binds BaseView to it.
 */
public interface CommonContract {

    interface Presenter {

    }

    interface View2 extends BaseView<Presenter> {

    }
}
