/*
 * Passes the time-limited shop list from an HttpClieny request to GoldStoreActivity.showShops. In
 * onEnd it hides the loading view and stops the refresh spinner.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class GoldShopListCallback extends HttpClieny.CallBack {

    final GoldStoreActivity activity;

    GoldShopListCallback(GoldStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(Object jo) {
        List<TimeLimitShop> list = (List<TimeLimitShop>) jo;
        handleTimeLimitShops(list);
    }

    public void handleTimeLimitShops(List<TimeLimitShop> list) {
        activity.showShops(list);
    }

    /**
     * The loading view and spinner are reset here in onEnd rather than in OnResult.
     */
    @Override
    public void onEnd() {
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }
}
