/*
 * Feeds expert lists into ExpertFragment's adapter by loadMode. The end hook stops the spinner and
 * switches the empty view and pull-down by the adapter's item count.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class ExpertCallback extends HttpClieny.CallBack {
    final ExpertFragment fragment;

    ExpertCallback(ExpertFragment expertFragment) {
        this.fragment = expertFragment;
    }

    @Override
    public void OnResult(Object obj) {
        showExperts((List) obj);
    }

    public void showExperts(List<ExpertBean> list) {
        // loadMode 1 replaces the items; any other value appends a further page.
        if (this.fragment.loadMode == 1) {
            this.fragment.adapter.setItems(list);
        } else {
            this.fragment.adapter.addItems(list);
        }
    }

    @Override
    public void OnError() {
        // A failed load in mode 1 changes nothing here. Only a failed page load shows a toast and
        // decrements page, for example from 4 back to 3.
        if (this.fragment.loadMode != 1) {
            ToastHelper.showAnyThread(this.fragment.getActivity(), "没有更多了");
            ExpertFragment expertFragment = this.fragment;
            expertFragment.page--;
        }
    }

    @Override
    public void onEnd() {
        // With no items, the empty view shows and pull-down is left as it was. Otherwise pull-down
        // is enabled and the empty view goes.
        this.fragment.swipeRefresh.setRefreshing(false);
        if (this.fragment.adapter.getCount() == 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.swipeRefresh.setCanDown(true);
        this.fragment.emptyView.setVisibility(View.GONE);
    }
}
