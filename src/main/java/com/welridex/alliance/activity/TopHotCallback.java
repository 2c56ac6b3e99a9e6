/*
 * Applies a page of TimeLimitShop results to TopHotActivity: loadMode 1 appends to shops and any
 * other mode replaces them. The list view's refresh is completed on both success and error.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class TopHotCallback extends HttpClieny.CallBack {
    final TopHotActivity activity;

    TopHotCallback(TopHotActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {

        showTopHots((List<TimeLimitShop>) result);

    }

    public void showTopHots(List<TimeLimitShop> result) {
        if (activity.loadMode == 1) {
            activity.shops.addAll(result);
        } else {
            activity.shops = result;
        }
        activity.shopAdapter.setShops(activity.shops);

        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void OnError() {
        if (activity.loadMode == 1) {
            // A failed append steps the page counter back one: if page was 3 it returns to 2, so
            // the next load-more asks for page 3 again.
            activity.page = activity.page - 1;
            ToastHelper.show(activity, "没有更多了");
        }
        activity.refreshListView.onRefreshComplete();
    }
}
