/*
 * Shows a paged list of coin records with pull-to-refresh in both directions. onCreate wires the
 * views, requests page 1 through loadBalance and attaches an empty adapter. Replies go to
 * FruitCurrencyResponseHandler, bound to this activity. Pulling down resets page to 1 and sets
 * isRefresh to true. Pulling up moves to the next page and sets isRefresh to false.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.FruitCurrencyAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.view.MySwipeRefresh;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的金币明细
 */
public class MyFruitCurrencyActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener{

	private ImageView backButton;
	private TextView titleView;
	private ListView listView;
	MySwipeRefresh swipeRefresh;
	FruitCurrencyAdapter currencyAdapter;
	/**
	 * One-based page number sent with every request.
	 */
	private int page = 1;
	/**
	 * true for a reset to page 1, false for a next-page load.
	 */
	boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fruit_currency);
		listView = (ListView) findViewById(R.id.list_view);
		swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
		// Enables the pull-up gesture that triggers onRefreshDown.
		swipeRefresh.setCanDown(true);
		backButton = (ImageView) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		setupViews();
		loadBalance();
		currencyAdapter = new FruitCurrencyAdapter();
		listView.setAdapter(currencyAdapter);
	}

	private void setupViews() {
		titleView.setText("金币明细");
		backButton.setOnClickListener(this);
		swipeRefresh.setOnRefreshListener(this);
		// A static setter, so it changes SwipeMenuListView at class level, not only this screen's
		// list.
		SwipeMenuListView.setIsonMeasure(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	/**
	 * 获取货币余额
	 */
	private void loadBalance() {
		AjaxParams ajaxParams = new AjaxParams();
		// The user id and the page are signed as strings; for example, user 42 on page 3 gives
		// sign("42", "3").
		ajaxParams.put("md5getGuobalance", Signer.sign(MyApplication.currentUser.getUser_id() + "", page+""));
		HttpRequests.get("http://app.example/ttt/UserEvent/getGuobalance", ajaxParams, new TaskCallback(new FruitCurrencyResponseHandler(this)));
	}

	@Override
	public void onRefreshTop() {
		page = 1;
		isRefresh = true;
		loadBalance();
	}

	@Override
	public void onRefreshDown() {
		// Each pull-up advances one page; two pull-ups after a reset request page 3.
		++page;
		isRefresh = false;
		loadBalance();
	}

}
