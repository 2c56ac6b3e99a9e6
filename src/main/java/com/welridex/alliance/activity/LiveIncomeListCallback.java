/*
 * Shows the live income list. OnResult hides the empty view and passes the list to showIncome;
 * onEnd shows the empty view again if the adapter holds no items, then stops refreshing.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LiveIncomeBean;

import java.util.List;

class LiveIncomeListCallback extends HttpClieny.CallBack {

    final LiveIncomeActivity activity;

    LiveIncomeListCallback(LiveIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(Object jo) {
        List<LiveIncomeBean> list = (List<LiveIncomeBean>) jo;
        showLiveIncomes(list);
    }

    public void showLiveIncomes(List<LiveIncomeBean> list) {
        // The empty view is hidden first; onEnd later sets its final visibility from the adapter
        // count.
        activity.emptyView.setVisibility(View.GONE);
        activity.showIncome(list);
    }

    @Override
    public void onEnd() {
        // 列表为空时显示空视图
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
