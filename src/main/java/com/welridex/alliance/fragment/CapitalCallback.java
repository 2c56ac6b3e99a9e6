package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

/**
 * Fills the adapter of the tab that was selected when the request was made.
 */
class CapitalCallback extends HttpClieny.CallBack {


    final CapitalFragment fragment;
    private final int tab;

    CapitalCallback(CapitalFragment fragment) {
        this.fragment = fragment;
        this.tab = fragment.selectedTab;
    }


    @Override
    public void OnResult(Object result) {
        List<UserMoneyBean> list = (List<UserMoneyBean>) result;
        showList(list);
    }

    public void showList(List<UserMoneyBean> list)
    {
        // Page 1 of the requesting tab replaces its items; any later page is appended.
        if (fragment.pageNumbers[tab] == 1)
        {
            fragment.adapters[tab].setItems(list);
        }else {
            fragment.adapters[tab].addItems(list);
        }

    }

    @Override
    public void onEnd() {
        // The spinner is stopped in onEnd, not in OnResult.
        fragment.refreshLayout.setRefreshing(false);
    }


}
