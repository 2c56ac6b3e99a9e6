/*
 * Loads withdrawal accounts into TixianSettingActivity's adapter and also publishes them through
 * TixianFragment's static accounts. In onEnd it makes sure the adapter's last item is a footer
 * bean of type 1, then stops the refresh indicator.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.fragment.TixianFragment;

import java.util.List;

class TixianAccountCallback extends HttpClieny.CallBack {
    final TixianSettingActivity activity;

    TixianAccountCallback(TixianSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        showAccounts((List<AccountBean>) result);
    }

    public void showAccounts(List<AccountBean> result) {
        TixianFragment.accounts = result;
        activity.accountAdapter.setItems(result);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onEnd() {
        // make sure the list ends with a footer item (type 1)
        if (activity.accountAdapter.getCount() == 0 || ((AccountBean) activity.accountAdapter.getItemAt(activity.accountAdapter.getCount() - 1)).getType() != 1) {
            AccountBean foot = new AccountBean();
            foot.setType(1);
            activity.accountAdapter.addItem(foot);
        }

        activity.refreshLayout.setRefreshing(false);
    }
}
