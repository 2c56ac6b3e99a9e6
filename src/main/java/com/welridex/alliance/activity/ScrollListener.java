/*
 * Shows the back-to-top view when the first visible item is past index 0 and hides it at index 0;
 * scroll-state changes are ignored.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 详情列表滚动：商品头部滑出屏幕后显示“回到顶部”按钮，回到头部时隐藏。
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final ProductListDetailsActivity activity;

	ScrollListener(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.toTopView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}
}
