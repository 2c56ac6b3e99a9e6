/*
 * Presenter for CommonContract that only registers itself on the view passed in and creates a
 * BaseModel; it defines no presenter methods of its own.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.CommonContract;
import com.welridex.alliance.mvp.model.BaseModel;

public class ProfilePresenterImpl implements CommonContract.Presenter {
    private CommonContract.View view;
    private BaseModel model;

    public ProfilePresenterImpl(CommonContract.View profileFragment) {
        this.view = profileFragment;
        this.view.setPresenter(this);
        model = new BaseModel();
    }


}
