/*
 * Presenter for ProfileContract that only registers itself on its view through setPresenter and
 * creates a FeedbackModel; it defines no presenter methods here.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.ProfileContract;
import com.welridex.alliance.mvp.model.FeedbackModel;

public class ConfigPresenterImpl implements ProfileContract.Presenter {
    private ProfileContract.View view;
    private FeedbackModel model;

    public ConfigPresenterImpl(ProfileContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new FeedbackModel();
    }


}
