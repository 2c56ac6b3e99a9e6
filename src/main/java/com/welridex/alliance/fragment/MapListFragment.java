/*
 * Lists the nearby stores, the vending machines, or Baidu place-search results in one screen,
 * chosen by `listType` (0, 1, anything else). It reads the hosting activity's "bundle" extra for
 * the coordinates and any initial search text. Stores and machines come from `MapFragment`'s
 * static lists and are filtered locally, while places are fetched 10 at a time from Baidu in
 * `MapFragment.city` with pull-to-refresh paging. Tapping a row returns the item with result code
 * 123, 111 or 222 and finishes the activity.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.adapter.MachineListAdapter;
import com.welridex.alliance.adapter.PhysicalStoreAdapter;
import com.welridex.alliance.adapter.StoreAdapter;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

public class MapListFragment extends BaseFragment implements BaseListAdapter.EmptyStateListener , MySwipeRefresh.OnFefreshListener {
	private ListView listView;
	/**
	 * The Baidu result page last requested, counted from 0.
	 */
	int pageNum = 0;
	View emptyView;
	private int listType;
	private PhysicalStoreAdapter storeAdapter;
	private MachineListAdapter machineAdapter;

	public MapListFragment(int listType) {
		this.listType = listType;
	}

	/**
	 * Leaves `listType` at 0, which shows the store list.
	 */
	public MapListFragment() {
	}


	private PoiSearch poiSearch;
	StoreAdapter poiAdapter;
	MySwipeRefresh refreshLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.slayout_srv_list_view, null);
		bindViews(v);
		loadData();
		bindListeners();
		return v;
	}

	@Override
	public void onDestroyView() {
		// The `PoiSearch` created in `bindViews` is destroyed here so it is released with the
		// view.
		poiSearch.destroy();
		super.onDestroyView();
	}

	private void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setDivider(new ColorDrawable(0));
		listView.setDividerHeight(UiHelper2.getInstance().dpToPx(10));
		// The empty header and footer views shift each row's position by one, which `onItemClick`
		// undoes.
		listView.addHeaderView(new View(getContext()));
		listView.addFooterView(new View(getContext()));

		emptyView = view.findViewById(R.id.ll_error_nothing);
		emptyView.setVisibility(View.VISIBLE);
		refreshLayout = (MySwipeRefresh)view.findViewById(R.id.msr);
		refreshLayout.setCanDown(false);
		// Refresh stays off for the local lists; `loadData` turns it on only for place search.
		refreshLayout.setEnabled(false);

		poiSearch = PoiSearch.newInstance();
		OnGetPoiSearchResultListener listener = new MapListPoiSearchListener(this);
		poiSearch.setOnGetPoiSearchResultListener(listener);
	}

	private void loadData() {
		Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
		if (listType == 0) {
			storeAdapter = new PhysicalStoreAdapter();
			listView.setAdapter(storeAdapter);
			storeAdapter.setItems(MapFragment.physicalStores);
		} else if (listType == 1) {
			machineAdapter = new MachineListAdapter();
			listView.setAdapter(machineAdapter);
			machineAdapter.setItems(MapFragment.machines);
		} else {
			// The place branch reads the bundle before the null check below, so it needs the
			// "bundle" extra.
			latitude = bundle.getDouble("latitude");
			longitude = bundle.getDouble("longitude");
			poiAdapter = new StoreAdapter(latitude, longitude);
			listView.setAdapter(poiAdapter);

			refreshLayout.setCanDown(true);
			refreshLayout.setEnabled(true);
			refreshLayout.setOnRefreshListener(this);

		}
		// The "all" entry point puts no "search" string, so `search` receives null and the full
		// list is shown unfiltered.
		if (bundle != null) {
			search(bundle.getString("search"));
		}
	}

	private String keyword;

	public void search(String keyword) {
		if (keyword != null) {
			if (listType == 0) {
				storeAdapter.filterStores(keyword);
			} else if (listType == 1) {
				machineAdapter.filterByName(keyword);
			} else {
				// The keyword is kept so the refresh and load-more handlers repeat the same query;
				// results come back through `MapListPoiSearchListener`.
				this.keyword = keyword;
				pageNum=0;
				refreshLayout.setRefreshing(true);
				try {
					poiSearch.searchInCity(new PoiCitySearchOption().city(MapFragment.city).keyword(keyword).pageNum(pageNum).pageCapacity(10));
				} catch (Exception e) {
					refreshLayout.setRefreshing(false);
				}
			}
		}
	}


	private double latitude;
	private double longitude;


	private void bindListeners() {
		listView.setOnItemClickListener(this);
		if (listType == 0) {
			// Only the store and machine adapters report empty state here, so in place mode the
			// empty view keeps the visibility set in `bindViews`.
			storeAdapter.setEmptyStateListener(this);
		} else if (listType == 1) {
			machineAdapter.setEmptyStateListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (listType == 0) {
			// Subtracts one for the header view, so the first row (position 1) maps to item 0.
			PhysicalStoreBean store = (PhysicalStoreBean) storeAdapter.getStores().get(position - 1);
			getActivity().setResult(123, new Intent().putExtra("bean", store));
		} else if (listType == 1) {
			MachineBean store = machineAdapter.getMachine(position - 1);
			getActivity().setResult(111, new Intent().putExtra("bean", store));
		} else {
			PoiInfo info = poiAdapter.getData(position - 1);
			getActivity().setResult(222, new Intent().putExtra("bean", info));
		}
		getActivity().finish();
	}

	@Override
	public void onEmptyStateChanged(boolean emptyStateVisible) {
		if (emptyStateVisible) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefreshTop() {
		pageNum=0;
		try {
			poiSearch.searchInCity(new PoiCitySearchOption().city(MapFragment.city).keyword(keyword).pageNum(pageNum).pageCapacity(10));
		} catch (Exception e) {
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onRefreshDown() {
		// Loading more moves to the next page. The page count steps back if the search call
		// throws.
		pageNum ++;
		try {
			// With 10 results per page, going from page 0 to page 1 asks for results 11 to 20.
			poiSearch.searchInCity(new PoiCitySearchOption().city(MapFragment.city).keyword(keyword).pageNum(pageNum).pageCapacity(10));
		} catch (Exception e) {
			pageNum --;
			refreshLayout.setRefreshing(false);
		}
	}
}
