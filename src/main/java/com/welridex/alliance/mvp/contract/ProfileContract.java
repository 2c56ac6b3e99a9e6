package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;

/**
 * Placeholder contract: Presenter declares nothing, and View2 only binds ValueCallback2 to it.
 */
public interface ProfileContract {

    interface Presenter {

    }

    interface View2 extends ValueCallback2<Presenter> {

    }
}
