/*
 * Shows the signed-in user's orders for one status, loaded one page at a time from the server. The
 * status comes from the fragment arguments. Each load sends a signed request, and
 * OrderListResponse receives the reply with this fragment as its owner. Pulling down, resuming or
 * becoming visible again restarts at page 1, while pulling up asks for the next page. Tapping an
 * order opens a screen chosen by that order's status.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.MyOrderActivity;
import com.welridex.alliance.activity.MyOrderInfoActivity;
import com.welridex.alliance.activity.ReturnProductInfoActivity;
import com.welridex.alliance.activity.TopHotActivity2;
import com.welridex.alliance.adapter.OrderAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		MySwipeRefresh.OnFefreshListener {

	/**
	 * A pull-up load sets loadMoreFlag to 1 and a reset sets it back to 0; page is the 1-based
	 * page number passed into the signature.
	 */
	int loadMoreFlag = 0;
	int page = 1;

	/**
	 * This one Intent is reused by every launch in this fragment; each launch sets its target
	 * class again before starting.
	 */
	private Intent intent = new Intent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_orded, null);
		initViews(view);
		// The status is read after the views exist and before the first request, which comes from
		// onResume after onCreateView returns.
		readStatusArgument();
		return view;
	}

	View noDataView;
	ListView orderList;
	MySwipeRefresh swipeRefresh;
	private TextView gygText;

	OrderAdapter orderAdapter;

	private void initViews(View v) {
		noDataView = v.findViewById(R.id.ly_no_data);
		noDataView.setVisibility(View.GONE);
		gygText = (TextView) v.findViewById(R.id.tv_gyg);
		orderAdapter = new OrderAdapter();
		orderList = (ListView) v.findViewById(R.id.lv);
		swipeRefresh = (MySwipeRefresh) v.findViewById(R.id.msr);
		swipeRefresh.setOnRefreshListener(this);
		orderList.setAdapter(orderAdapter);
		orderList.setOnItemClickListener(this);
		gygText.setOnClickListener(this);
	}

	@SuppressLint("ValidFragment")
	public OrderFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public OrderFragment(MyOrderActivity myOrderActivity, LinearLayout status) {
		super();
	}

	/**
	 * Keeps "0" when the arguments are missing or have no "status" key; a key that is present
	 * always replaces it, even when its value is null.
	 */
	String status = "0";

	private void readStatusArgument() {
		Bundle bundle = getArguments();
		if (bundle != null)
		if (bundle.containsKey("status")) {
			status =  bundle.getString("status");
		}
	}

	private void loadOrders() {
		// With no user no request goes out, so the spinner turned on by onResume or
		// onHiddenChanged is switched off here.
		if (MyApplication.currentUser == null) {
			ToastHelper.showAnyThread(getActivity(), "请先登陆");
			swipeRefresh.setRefreshing(false);
			return;
		}
		AjaxParams params = new AjaxParams();
		// The only request parameter is a signature built by Signer over user id, status and page,
		// each passed as a string.
		params.put("md5getOrderList", Signer.sign(MyApplication.currentUser.getUser_id(), status +"", page + ""));
		HttpRequests.get("http://app.shop.example/ttt/UserCenterEvent/getOrderList", params, new ResponseCallback(new OrderListResponse(this)));
	}


	/**
	 * Page 1 with the flag cleared is the starting state for a fresh list; the refresh, resume and
	 * unhide paths all go through here.
	 */
	public void resetAndLoad() {
		page = 1;
		loadMoreFlag = 0;
		loadOrders();
	}

	@Override
	public void onRefreshTop() {
		resetAndLoad();
	}

	@Override
	public void onRefreshDown() {
		// The page is advanced before the request, so after page 3 a pull-up asks for page 4.
		page++;
		loadMoreFlag = 1;
		loadOrders();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		OkOrder orderEntity = orderAdapter.getItemAt(position);
		// Statuses "8", "10" and "11" open ReturnProductInfoActivity with the order under "order";
		// any other status opens MyOrderInfoActivity under "item", so each screen reads its own
		// key.
		if (orderEntity.getStatus().equals("8") || orderEntity.getStatus().equals("10") || orderEntity.getStatus().equals("11")) {
			intent.setClass(getActivity(), ReturnProductInfoActivity.class);	
			intent.putExtra("order", orderEntity);
		}else{
			intent.setClass(getActivity(), MyOrderInfoActivity.class);	
			intent.putExtra("item", orderEntity);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_gyg:
			intent.setClass(getActivity(), TopHotActivity2.class);
			// TopHotActivity2 receives a CategoryModel whose only field set is category id "12",
			// passed as the serializable extra "CategoryModel".
			CategoryModel model=new CategoryModel();
			model.setCategory_id("12");
			Bundle bundle=new Bundle();
			bundle.putSerializable("CategoryModel", model);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// The spinner is placed 10 dp down and shown before the reload starts, and loadOrders
			// turns it off again when there is no user.
			swipeRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
			swipeRefresh.setRefreshing(true);
			resetAndLoad();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		swipeRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
		swipeRefresh.setRefreshing(true);
		resetAndLoad();
	}

}
