/*
 * Applies order-list request results to OrderTabFragment. A result hides the wait and empty views
 * and hands the orders to the fragment. An error hides the wait view and shows the empty view only
 * when nothing is listed. Both paths stop the refresh spinner.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OkOrder;

import java.util.List;

class OrderTabCallback extends HttpClieny.CallBack {

	final OrderTabFragment orderTabFragment;

	OrderTabCallback(OrderTabFragment orderTabFragment) {
		this.orderTabFragment = orderTabFragment;
	}

	@Override
	public void OnResult(Object obj) {
		showOrders((List<OkOrder>) obj);
	}

	public void showOrders(List<OkOrder> orderList) {
		orderTabFragment.waitView.setVisibility(View.GONE);
		orderTabFragment.emptyView.setVisibility(View.GONE);
		orderTabFragment.showOrders(orderList);
		orderTabFragment.swipeRefresh.setRefreshing(false);
	}

	@Override
	public void OnError() {
		orderTabFragment.waitView.setVisibility(View.GONE);
		// When appending, or when rows are already shown, the existing list stays visible instead
		// of the empty notice.
		if (!orderTabFragment.appendMode && (orderTabFragment.adapter.getCount() == 0)) {
			orderTabFragment.emptyView.setVisibility(View.VISIBLE);
		}
		orderTabFragment.swipeRefresh.setRefreshing(false);
	}
}
