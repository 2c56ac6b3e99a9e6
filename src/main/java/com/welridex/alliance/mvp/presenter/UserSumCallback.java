/*
 * Shows the UserSumBean loaded by SummaryPresenterImpl.loadUserSum via showUserSum on that
 * presenter's view. Error text goes to showError, and list deliveries are ignored.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserSumBean;

import java.util.List;

class UserSumCallback implements DataCallback<UserSumBean> {

    final SummaryPresenterImpl presenter;

    UserSumCallback(SummaryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserSumBean data) {
        presenter.view.showUserSum(data);
    }

    @Override
    public void onList(List<UserSumBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
