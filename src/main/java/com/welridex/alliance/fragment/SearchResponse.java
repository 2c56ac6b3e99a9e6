/*
 * Parses a search result page of TimeLimitShop items for SearchFragment. Non-null successful data
 * replaces or appends to both the fragment's shops list and its adapter, according to loadMode,
 * and hides the linear layout. Otherwise that layout is shown for a first load when hasMore is
 * set. Parse errors fall through to onErrorResponse, which shows a network-error toast and steps
 * page back when loading more.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class SearchResponse implements com.welridex.alliance.util.VolleyUtils.ResponseCallback {

	final SearchFragment searchFragment;

	final android.content.Context context;

	SearchResponse(SearchFragment searchFragment, android.content.Context context) {
		this.searchFragment = searchFragment;
		this.context = context;
	}

	@Override
	public void onResopnse(String response) {
		Result<List<TimeLimitShop>> result;
		try {
			result = (Result<List<TimeLimitShop>>) com.welridex.alliance.util.ResponseParser.fromJson(response, new SearchShopListType(this).getType());
			if ((result.getData() != null) && result.isSuccess()) {
				searchFragment.listView.setVisibility(android.view.View.VISIBLE);
				if (searchFragment.loadMode == 0) {
					searchFragment.shops = result.getData();
					searchFragment.adapter.setData(result.getData());
				} else {
					// shops has to grow along with the adapter, because item clicks look up shops
					// by list position.
					searchFragment.shops.addAll(result.getData());
					searchFragment.adapter.addData(result.getData());
				}
				searchFragment.linearLayout.setVisibility(android.view.View.GONE);
			} else {
				if (searchFragment.hasMore && (searchFragment.loadMode == 0)) searchFragment.linearLayout
						.setVisibility(android.view.View.VISIBLE);
			}
			searchFragment.swipeRefresh.setRefreshing(false);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			onErrorResponse("数据格式异常");
		} finally {
			// The finally block stops the spinner on every exit, including the early return.
			searchFragment.swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public void onErrorResponse(java.lang.String desc) {
		com.welridex.alliance.util.ToastUtils.showMessage(context, "网络异常，请重试！");
		searchFragment.swipeRefresh.setRefreshing(false);
		if (searchFragment.loadMode == 1) {
			searchFragment.page--;
		}
	}
}
