/*
 * Presenter for MemberContract that only registers itself on its view and creates a ShareModel; no
 * presenter methods are defined here.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.MemberContract;
import com.welridex.alliance.mvp.model.ShareModel;

public class StorePresenterImpl implements MemberContract.Presenter {
    private MemberContract.View view;
    private ShareModel model;

    public StorePresenterImpl(MemberContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new ShareModel();
    }

}
