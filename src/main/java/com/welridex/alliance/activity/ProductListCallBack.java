/*
 * Parses the product list response and gives it to both the list adapter and the grid adapter.
 * loadType 0 replaces productList and any other value appends to it. If parsing fails, or the
 * request is rejected, while loadType is 1, page is stepped back by one.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class ProductListCallBack implements StringResultCallback {

	final ProductListActivity activity;

	ProductListCallBack(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccepted(String response) {

		try {
			// This is an unchecked cast. A malformed response throws here and is handled below.
			Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser.fromJson(response,
					new ProductListTypeToken(this).getType());

			if (activity.loadType == 0) {

				activity.productList = result.getData();
			} else {

				// Appending needs activity.productList to be non-null from an earlier load.
				activity.productList.addAll(result.getData());
			}

			activity.listAdapter.setItems(activity.productList);
			activity.gridAdapter.setItems(activity.productList);

			activity.refreshLayout1.setRefreshing(false);
			activity.refreshLayout2.setRefreshing(false);

		} catch (Exception e) {
			e.printStackTrace();
			if (activity.loadType == 1) {
				// A failed load-more lowers page by one, e.g. from 3 to 2.
				activity.page--;
			}
		}

		// The spinners are stopped again here so they also stop after a parse failure.
		activity.refreshLayout1.setRefreshing(false);
		activity.refreshLayout2.setRefreshing(false);
	}

	@Override
	public void onRejected(String message) {
		if (activity.loadType == 0) {

			// A rejected first-page load empties the lists on screen rather than leaving old
			// products shown.
			activity.productList.clear();
			activity.listAdapter.setItems(activity.productList);
			activity.gridAdapter.setItems(activity.productList);
		} else {
			ToastHelper.show(activity.getApplicationContext(), "没有更多了");
		}

		activity.refreshLayout1.setRefreshing(false);
		activity.refreshLayout2.setRefreshing(false);
		if (activity.loadType == 1) {
			activity.page--;
		}
	}
}
