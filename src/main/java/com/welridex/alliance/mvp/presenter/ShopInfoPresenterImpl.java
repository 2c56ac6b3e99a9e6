package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.SettingsContract;
import com.welridex.alliance.mvp.model.MessageModel;

public class ShopInfoPresenterImpl implements SettingsContract.View2 {
    private SettingsContract.Presenter view;
    private MessageModel model;

    /**
     * Implements SettingsContract.View2 and registers itself on the given presenter through
     * setView before its model exists.
     */
    public ShopInfoPresenterImpl(SettingsContract.Presenter view) {
        this.view = view;
        this.view.setView(this);
        model = new MessageModel();
    }

}
