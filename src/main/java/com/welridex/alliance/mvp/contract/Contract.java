package com.welridex.alliance.mvp.contract;

/**
 * Contract of a screen with nothing to load: the view only receives its presenter.
 */
public interface Contract {

    interface Presenter {

    }

    interface View extends MemberContract.View {
    }
}
