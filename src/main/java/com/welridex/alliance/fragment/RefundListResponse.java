/*
 * Parses a JSON refund order page for RefundListFragment. On success it either replaces the
 * fragment's orders list or appends to it, depending on loadMode, and then pushes the whole list
 * to the adapter. Failures show a toast and, when loading more, step the page counter back. Every
 * path ends with the refresh spinner stopped.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class RefundListResponse implements StringResultCallback {

	final RefundListFragment refundListFragment;

	RefundListResponse(RefundListFragment refundListFragment) {
		this.refundListFragment = refundListFragment;
	}

	@Override
	public void onAccepted(String result) {
		try {
			Result<List<OkOrder>> listResult = (Result<List<OkOrder>>) ResponseParser.fromJson(result, new RefundOrderListType(this).getType());
			if (listResult.isSuccess()) {
				if (refundListFragment.loadMode == 0) {
					// A fresh load makes the parsed list the fragment's own list, so the append
					// branch later adds to this same list.
					refundListFragment.orders = listResult.getData();
					refundListFragment.adapter.setOrders(refundListFragment.orders);
				} else {
					refundListFragment.orders.addAll(listResult.getData());
					refundListFragment.adapter.setOrders(refundListFragment.orders);
				}
			} else {
				// An unsuccessful result in load-more mode is treated as no more pages; in a fresh
				// load the server's message is shown instead.
				if (refundListFragment.loadMode == 1) {
					refundListFragment.page--;
					ToastHelper.show(refundListFragment.getActivity(), "没有更多了");
				} else {
					ToastHelper.show(refundListFragment.getActivity(), listResult.getMessage());
				}
			}
			LogUtil.log(refundListFragment.tag, result);
			refundListFragment.swipeRefresh.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
			refundListFragment.swipeRefresh.setRefreshing(false);
			// Parse failures also step page back in load-more mode, for example from 4 to 3,
			// before the generic failure toast.
			if (refundListFragment.loadMode == 1) {
				refundListFragment.page--;
			}
			ToastHelper.show(refundListFragment.getActivity(), "加载失败");
		}
	}

	@Override
	public void onRejected(String errorString) {
		refundListFragment.swipeRefresh.setRefreshing(false);
		// A rejected load-more only steps page back, with no toast; a fresh load shows the error
		// text.
		if (refundListFragment.loadMode == 1) {
			refundListFragment.page--;
		} else {
			ToastHelper.show(refundListFragment.getActivity(), errorString);
		}
	}
}
