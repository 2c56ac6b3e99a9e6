package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

/**
 * Handles a product-list response. refreshMode 0 replaces the shops, and any other value appends
 * them.
 */
class ProductListCallBack implements StringResultCallback {

	final ProductListActivity activity;

	ProductListCallBack(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccepted(String response) {

		try {
			// This is an unchecked cast. A malformed response throws here and is only printed.
			Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser.fromJson(response,
					new ProductListTypeToken(this).getType());

			if (activity.refreshMode == 0) {

				activity.shops = result.getData();
			} else {

				// Appending needs activity.shops to be non-null from an earlier load.
				activity.shops.addAll(result.getData());
			}

			activity.shopAdapter.setData(activity.shops);
			activity.gridAdapter.setData(activity.shops);

			activity.listRefresh.setRefreshing(false);
			activity.gridRefresh.setRefreshing(false);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The spinners stop whether parsing succeeded or threw.
		activity.listRefresh.setRefreshing(false);
		activity.gridRefresh.setRefreshing(false);
	}

	@Override
	public void onRejected(String message) {
		// On a fresh load, a rejection empties both views. On a later page it only shows a toast.
		if (activity.refreshMode == 0) {

			activity.shops.clear();
			activity.shopAdapter.setData(activity.shops);
			activity.gridAdapter.setData(activity.shops);
		} else {
			ToastHelper.show(activity.getApplicationContext(), "没有更多了");
		}

		activity.listRefresh.setRefreshing(false);
		activity.gridRefresh.setRefreshing(false);
		// Stepping pageNo back lets the next load-more ask for the same page again.
		if (activity.refreshMode == 1) {
			activity.pageNo--;
		}
	}
}
