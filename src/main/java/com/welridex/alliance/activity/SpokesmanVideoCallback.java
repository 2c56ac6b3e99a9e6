/*
 * Delivers a commodity list to SpokesmanVideoActivity. On success it stops the pull-to-refresh
 * spinner and passes the list to showSpokesmen; on error it only stops the spinner, so the
 * previous content stays on screen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanCommodityBean;

import java.util.List;

class SpokesmanVideoCallback extends HttpClieny.CallBack {
    final SpokesmanVideoActivity activity;

    SpokesmanVideoCallback(SpokesmanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        showCommodities((List<SpokesmanCommodityBean>) result);
    }

    public void showCommodities(List<SpokesmanCommodityBean> result) {
        activity.swipeRefresh.setRefreshing(false);
        activity.showSpokesmen(result);
    }

    @Override
    public void OnError() {
        activity.swipeRefresh.setRefreshing(false);
    }
}
