package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.ValueCallback2;

public interface SettingsContract {
    interface Presenter {


    }

    interface View extends ValueCallback2<Presenter>{


    }
}
