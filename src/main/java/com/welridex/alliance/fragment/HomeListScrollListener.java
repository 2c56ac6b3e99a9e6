/*
 * Turns the home fragment's swipe refresh on only while its list is scrolled to the very top, and
 * checks this again on every scroll callback.
 */
package com.welridex.alliance.fragment;

import android.widget.AbsListView;

/**
 * 下拉刷新只在列表位于顶部时可用，避免列表中途上滑时触发刷新。
 */
class HomeListScrollListener implements AbsListView.OnScrollListener {
    final HomeInterestMallFragment fragment;

    HomeListScrollListener(HomeInterestMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list is at the top when the first item is the first visible one and its top edge is
        // not above the list. An empty list, with no children, also counts as at the top.
        boolean atTop = firstVisibleItem == 0
                && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0);
        fragment.swipeRefresh.setEnabled(atTop);
    }
}
