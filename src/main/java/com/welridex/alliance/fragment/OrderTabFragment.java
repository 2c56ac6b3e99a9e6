/*
 * Shows one tab of the user's orders for a fixed type and status, loaded page by page through
 * HttpClieny. OrderTabCallback gets the reply with this fragment and can pass the list to
 * showOrders. appendMode decides whether that list replaces the adapter's items or is added after
 * them. A pull-down sets replace mode and page 1, and a pull-up sets append mode and the next
 * page.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.OrderAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

@SuppressLint("ValidFragment")
public class OrderTabFragment extends BaseFragment implements
		MySwipeRefresh.OnFefreshListener {

	MySwipeRefresh swipeRefresh;
	View emptyView;
	View waitView;
	OrderAdapter adapter = new OrderAdapter();
	private int page = 1;
	private ListView listView;

	/**
	 * False until the first pull-up, and it stays true until a pull-down clears it, so it also
	 * picks which loading indicator loadOrders shows.
	 */
	boolean appendMode;
	private String orderType;
	private int orderStatus;

	/**
	 * MyOrderFragment passes the tab's status ("0" all to "4") and its order type (CAREER_TYPE or
	 * NORMAL_TYPE); the status goes into the signed parameter, the type into "type".
	 */
	public OrderTabFragment(String orderStatus, int orderType) {
		super();
		this.orderType = String.valueOf(orderType);
		// A status string that is not an integer throws NumberFormatException here, at
		// construction time.
		this.orderStatus = Integer.parseInt(orderStatus);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slayout_srv_list_view, null);
		initViews(view);
		// The listener is bound before the first load, so a pull during that load already reaches
		// this fragment.
		bindRefresh();
		swipeRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance()
				.dpToPx(10));
		swipeRefresh.setRefreshing(true);
		loadOrders();
		return view;
	}

	private void bindRefresh() {
		swipeRefresh.setOnRefreshListener(this);
	}

	private void initViews(View v) {
		swipeRefresh = (MySwipeRefresh) v.findViewById(R.id.msr);
		emptyView = v.findViewById(R.id.ll_error_nothing);
		waitView = v.findViewById(R.id.iv_wait);
		listView = (ListView) v.findViewById(R.id.list_view);
		// The adapter is set up with order-id mode on and item clicks off before it is attached to
		// the list.
		adapter.setOrderIdMode(true);
		adapter.setItemClickEnabled(false);
		listView.setAdapter(adapter);
	}

	public void loadOrders() {
		// The empty view is hidden at the start of every load; onRefreshDown checks it to refuse
		// paging while it shows.
		emptyView.setVisibility(View.GONE);
		if (appendMode) {
			// An appended page shows the small wait view, while a fresh load shows the swipe
			// spinner instead.
			waitView.setVisibility(View.VISIBLE);
		} else {
			swipeRefresh.setRefreshing(true);
		}
		HttpClieny.getInstance().getOrderList(orderType, page, orderStatus,
				new OrderTabCallback(this));
	}

	public void showOrders(List<OkOrder> orderList) {
		if (appendMode) {
			// In append mode a pull-up from page 1 puts page 2 after the existing rows; otherwise
			// the list is replaced.
			adapter.addItems(orderList);
		} else {
			adapter.setItems(orderList);
		}
	}

	@Override
	public void onRefreshTop() {
		appendMode = false;
		page = 1;
		loadOrders();
	}

	@Override
	public void onRefreshDown() {
		// 加载更多
		if (emptyView.isShown()) {
			// Or a failed view shown.
			return;
		}
		// Page 2 becomes 3 here, and the reply is appended because appendMode is now true.
		appendMode = true;
		page += 1;
		loadOrders();
	}


}
