/*
 * Receives the withdrawal-account list for TixianActivity and stores it in the activity's static
 * accountList. When the list is non-empty, it takes the first account's bank id, shows the apply
 * panel and selects index 0. In onEnd it then requests the withdrawal state, and
 * TixianStateCallback decides which withdrawal controls stay visible.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;

import java.util.List;

class AccountListCallback extends HttpClieny.CallBack {
    final TixianActivity activity;

    AccountListCallback(TixianActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        onAccountsLoaded((List<AccountBean>) result);
    }

    public void onAccountsLoaded(List<AccountBean> result) {
        TixianActivity.accountList = result;

        if (TixianActivity.accountList.size() > 0) {
            AccountBean selectedAccount = TixianActivity.accountList.get(0);
            activity.bankId = selectedAccount.getBank_id();
            activity.showApplyPanel();
            activity.selectAccount(0);
        }
    }

    @Override
    public void onEnd() {
        HttpClieny.getInstance().getTixianState(new TixianStateCallback(this));
    }
}
