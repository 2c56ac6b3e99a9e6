/*
 * Applies a page of TimeLimitShop results to TimeLimitShopActivity. With refreshType 1 the page is
 * appended to shopItems; any other value replaces the list. The adapter is then reset and the
 * refresh spinner stopped.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ToastUtils;

import java.util.List;

class TimeLimitShopPageCallback extends HttpClieny.CallBack {
    final TimeLimitShopActivity activity;

    TimeLimitShopPageCallback(TimeLimitShopActivity activity) {

        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        showTimeLimitShops((List<TimeLimitShop>) result);
    }

    public void showTimeLimitShops(List<TimeLimitShop> result) {
        if (activity.refreshType == 1) {
            activity.shopItems.addAll(result);
        } else {
            activity.shopItems = result;
        }
        activity.shopAdapter.setItems(activity.shopItems);

        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void OnError() {
        activity.swipeRefresh.setRefreshing(false);
        if (activity.refreshType == 1) {
            // A failed append rolls pageNo back by one, so the next attempt re-requests the same
            // page, and the user is told there is nothing more. A failed full refresh only stops
            // the spinner.
            activity.pageNo = activity.pageNo - 1;
            ToastUtils.showMessage(activity.getApplicationContext(), "没有更多了");
        }
    }
}
