package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.SettingsContract;
import com.welridex.alliance.mvp.model.MessageModel;

public class ShopInfoPresenterImpl implements SettingsContract.Presenter {
    private SettingsContract.View view;
    private MessageModel model;

    /**
     * Registers itself on the given view through setPresenter before its model exists.
     */
    public ShopInfoPresenterImpl(SettingsContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new MessageModel();
    }

}
