/*
 * Presenter for the user summary. loadUserSum passes memberId to UserSumModel with a
 * UserSumCallback that shows either the result or the error text on this presenter's view.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.UserSumContract;
import com.welridex.alliance.mvp.model.UserSumModel;

public class SummaryPresenterImpl implements UserSumContract.Presenter {
    UserSumContract.View view;
    private UserSumModel model;

    public SummaryPresenterImpl(UserSumContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new UserSumModel();
    }

    @Override
    public void loadUserSum(String memberId) {
        model.loadUserSum(memberId, new UserSumCallback(this));
    }

}
