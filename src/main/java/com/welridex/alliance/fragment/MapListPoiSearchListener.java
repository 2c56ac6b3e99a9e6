/*
 * Receives Baidu POI search results for MapListFragment. Page 0 replaces the adapter's data and
 * later pages append to it. Afterwards the empty view shows only if the adapter holds nothing.
 * Detail and indoor results are ignored.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

class MapListPoiSearchListener implements OnGetPoiSearchResultListener {
	final MapListFragment fragment;

	MapListPoiSearchListener(MapListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The spinner is stopped first, so it ends whatever the result holds.
		fragment.refreshLayout.setRefreshing(false);
		if (fragment.pageNum == 0) {
			fragment.poiAdapter.setData(result.getAllPoi());
		} else {
			fragment.poiAdapter.addData(result.getAllPoi());
		}

		// 显示搜索结果为空的提示
		if (fragment.poiAdapter.getCount() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
	}
}
