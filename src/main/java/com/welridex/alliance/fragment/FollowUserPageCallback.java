/*
 * Receives a page of followed users and puts it into the fragment's adapter. The fragment's page
 * field chooses between replace and append, an error falls back to the empty view only when
 * nothing is listed, and the refresh spinner stops when the request ends.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.FollowUserBean;

import java.util.List;

class FollowUserPageCallback extends HttpClieny.CallBack {


    final FollowUserFragment fragment;

    FollowUserPageCallback(FollowUserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void OnResult(Object result) {
        List<FollowUserBean> list = (List<FollowUserBean>) result;
        showData(list);

    }

    public void showData(List<FollowUserBean> list) {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        // For example, with page 1 the adapter holds only this list; with page 3 the list goes
        // after the rows already shown.
        if (fragment.page == 1) {
            fragment.adapter.setItems(list);
        } else {
            fragment.adapter.addItems(list);
        }
    }

    @Override
    public void OnError() {
        // When earlier rows exist they stay visible and the empty view is left as it was.
        if (fragment.adapter.getCount() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEnd() {
        fragment.swipeRefresh.setRefreshing(false);
    }


}
