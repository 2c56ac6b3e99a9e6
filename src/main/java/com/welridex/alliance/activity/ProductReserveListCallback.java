/*
 * Receives a page of TimeLimitShop items for NewProductReserveActivity and refreshes its list.
 * loadMode 1 appends the items to shopList; any other mode replaces the list. Success and error
 * both end the list's refresh state.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class ProductReserveListCallback extends HttpClieny.CallBack{

    final NewProductReserveActivity activity;
    ProductReserveListCallback(NewProductReserveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void OnResult(Object obj) {
        updateItems((List<TimeLimitShop>) obj);
    }

    public void updateItems(List<TimeLimitShop> items) {
        if (activity.loadMode == 1) {
            activity.shopList.addAll(items);
        } else {
            // Replacing keeps the received list object itself, so later appends add to that same
            // list.
            activity.shopList = items;
        }
        activity.adapter.setShops(activity.shopList);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void OnError() {
        if (activity.loadMode == 1){
            // When a load in append mode fails, the page number is stepped back by one.
            activity.page--;
        }
        activity.listView.onRefreshComplete();
    }
}
