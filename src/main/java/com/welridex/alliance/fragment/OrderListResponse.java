/*
 * Parses a JSON order-list page for OrderFragment and applies it. On success it replaces or
 * appends the adapter items, depending on the fragment's loadMoreFlag. On failure it either steps
 * the page counter back with a toast or shows the empty view. Parse errors are routed into
 * onRejected, so both paths end by stopping the refresh spinner.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.List;

class OrderListResponse implements StringResultCallback {

	final OrderFragment orderFragment;

	OrderListResponse(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onAccepted(String responseText) {
		try {
			Result<List<OkOrder>> result = (Result<List<OkOrder>>) ResponseParser.fromJson(responseText, new OrderListType(this).getType());
			if (result.isSuccess()) {
				orderFragment.noDataView.setVisibility(View.GONE);
				orderFragment.orderList.setVisibility(View.VISIBLE);
				// Flag 0 is a fresh load that replaces the list; any other value appends the next
				// page.
				if (orderFragment.loadMoreFlag == 0) {
					orderFragment.orderAdapter.setItems(result.getData());
				} else {
					orderFragment.orderAdapter.addItems(result.getData());
				}
			} else {
				// For a failed load-more, page steps back by one, for example from 3 to 2, and a
				// "no more" toast is shown while the current list stays visible.
				if (orderFragment.loadMoreFlag == 1) {
					orderFragment.page--;
					ToastUtils.showMessage(orderFragment.getActivity(), "没有更多了");
				} else {
					orderFragment.noDataView.setVisibility(View.VISIBLE);
					orderFragment.orderList.setVisibility(View.GONE);
				}
			}
			orderFragment.swipeRefresh.setRefreshing(false);
		} catch (Exception exception) {
			exception.printStackTrace();
			onRejected("数据格式异常");
		}
	}

	@Override
	public void onRejected(String errorText) {
		// Follows the same split as an unsuccessful result: a load-more keeps the list and only
		// steps page back, while a first load shows the empty view.
		if (orderFragment.loadMoreFlag == 1) {
			orderFragment.page--;
			ToastUtils.showMessage(orderFragment.getActivity(), "加载更多失败");
		} else {
			orderFragment.noDataView.setVisibility(View.VISIBLE);
			orderFragment.orderList.setVisibility(View.GONE);
		}
		orderFragment.swipeRefresh.setRefreshing(false);
	}
}
