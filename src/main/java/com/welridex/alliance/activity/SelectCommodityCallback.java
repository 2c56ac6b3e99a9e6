/*
 * Receives the commodity list for SelectCommodityActivity from HttpClieny, stops the refresh
 * spinner and passes the list to showList; on error it only stops the spinner.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SelectCommodityBean;

import java.util.List;

class SelectCommodityCallback extends HttpClieny.CallBack {
    private final SelectCommodityActivity activity;

    SelectCommodityCallback(SelectCommodityActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object object) {
        // Unchecked cast: the client must deliver a List<SelectCommodityBean>, or a
        // ClassCastException is thrown here.
        List<SelectCommodityBean> data = (List<SelectCommodityBean>) object;
        updateList(data);
    }

    public void updateList(final List<SelectCommodityBean> object) {
        activity.refreshLayout.setRefreshing(false);
        activity.showList(object);
    }

    @Override
    public void OnError() {
        activity.refreshLayout.setRefreshing(false);
    }
}
