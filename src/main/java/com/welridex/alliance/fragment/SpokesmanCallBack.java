/*
 * Shows the spokesman list from an HttpClieny request in SpokesmanFrament, switching between the
 * list and its error view.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class SpokesmanCallBack extends HttpClieny.CallBack {
    SpokesmanCallBack(SpokesmanFrament frament) {
        this.frament = frament;
    }

    @Override
    public void OnResult(Object result) {
        showSpokesmen((List) result);
    }

    @Override
    public void OnError() {
        frament.swipeRefresh.setRefreshing(false);
        // The error view replaces the list only when no rows are loaded yet. A failed load-more
        // keeps the rows and shows a no-more-items toast instead.
        if (frament.adapter.getCount() == 0) {
            frament.listView.setVisibility(View.GONE);
            frament.rootView.findViewById(R.id.ll_error_nothing).setVisibility(View.VISIBLE);
        }
        if (frament.loadingMore) {
            ToastHelper.showAnyThread(frament.getContext(), "没有给更多了");
        }
    }

    public void showSpokesmen(List<SpokesmanListBean> spokesmans) {
        // The error view is hidden and the list shown before the data goes to the fragment, then
        // the spinner stops.
        frament.rootView.findViewById(R.id.ll_error_nothing).setVisibility(View.GONE);
        frament.listView.setVisibility(View.VISIBLE);
        frament.showSpokesmen(spokesmans);
        frament.swipeRefresh.setRefreshing(false);
    }

    final SpokesmanFrament frament;
}
