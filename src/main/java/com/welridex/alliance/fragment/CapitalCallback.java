package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

/**
 * Fills the adapter of the tab that is selected when the result arrives.
 */
class CapitalCallback extends HttpClieny.CallBack {


    final CapitalFragment fragment;

    CapitalCallback(CapitalFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void OnResult(Object result) {
        List<UserMoneyBean> list = (List<UserMoneyBean>) result;
        showList(list);
    }

    public void showList(List<UserMoneyBean> list)
    {
        // Page 1 of the selected tab replaces its items; any later page is appended.
        if (fragment.pageNumbers[fragment.selectedTab] == 1)
        {
            fragment.adapters[fragment.selectedTab].setItems(list);
        }else {
            fragment.adapters[fragment.selectedTab].addItems(list);
        }

    }

    @Override
    public void onEnd() {
        // The spinner is stopped in onEnd, not in OnResult.
        fragment.refreshLayout.setRefreshing(false);
    }


}
