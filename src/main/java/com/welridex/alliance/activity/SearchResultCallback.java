/*
 * Applies a page of search results to SearchActivity2: refreshMode 0 replaces the adapter data and
 * 1 appends to it. An empty or failed reply shows the empty search layout on a fresh search, or an
 * "all loaded" toast on load-more, but only once activity.ready is set. Every path ends with the
 * pull-to-refresh spinner stopped.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class SearchResultCallback implements StringResultCallback {
    private final SearchActivity2 activity;

    SearchResultCallback(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onAccepted(String json) {
        activity.homeFragment.hideLoading();
        try {
            Result<List<TimeLimitShop>> result = ResponseParser.fromJson(json, new SearchResultType(this).getType());
            // Data is checked for null first, so a success that carries no list is treated as
            // empty.
            if (result.getData() != null && result.isSuccess()) {
                activity.resultListView.setVisibility(View.VISIBLE);
                if (activity.refreshMode == 0) {
                    activity.resultAdapter.setData(result.getData());
                } else {
                    activity.resultAdapter.addData(result.getData());
                }
                activity.searchLayout.setVisibility(View.GONE);
            } else {
                // While ready is false, an empty reply changes no view and shows no toast.
                if (activity.ready) {
                    if (activity.refreshMode == 0) {
                        activity.searchLayout.setVisibility(View.VISIBLE);
                        activity.resultListView.setVisibility(View.GONE);
                    } else {
                        ToastHelper.showAnyThread(activity, "已加载全部");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is routed through onRejected, so in load-more mode the page counter
            // also steps back.
            onRejected("数据格式异常");
        } finally {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRejected(String error) {
        activity.refreshLayout.setRefreshing(false);
        if (activity.refreshMode == 1) {
            // In load-more mode (refreshMode 1), a rejection undoes one step of the page counter,
            // e.g. from 3 to 2.
            activity.page--;
        }
    }
}
