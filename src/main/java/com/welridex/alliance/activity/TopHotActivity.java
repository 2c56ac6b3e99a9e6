/*
 * Shows a pull-to-refresh list of shops for the category passed as the "CategoryModel" extra, with
 * a cart button in the title bar. onCreate builds the title bar and the list first, then reads the
 * category and calls loadShops, which asks HttpClieny.getShopList for a page and lets
 * TopHotCallback handle the reply. Pulling down resets page to 1 and pulling up moves to the next
 * page, each setting loadMode before reusing loadShops. The shops list and the title bar are
 * handed to TimeLimitShopAdapter5 once, when the list is set up.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TimeLimitShopAdapter5;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TopHotActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	
	public LinearLayout titleBar;
	private TextView titleText;
	public ImageView rightButton;
	PullToRefreshListView refreshListView;
	TimeLimitShopAdapter5 shopAdapter;
	List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();
	CategoryModel category = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_hot); // 页面关联的资源XML文件
		initTitleBar();
		initList();
		// getExtras() is null when the intent carries no extras, so this screen needs a
		// "CategoryModel" extra; loadShops reads the category straight away.
		category = (CategoryModel) getIntent().getExtras().getSerializable(
				"CategoryModel");
		loadShops();
	}

	private void initTitleBar() {
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		// 标题
		titleText = (TextView) findViewById(R.id.tv_title);
		((ImageView) findViewById(R.id.btn_left))
				.setOnClickListener(new FinishClickListener(this));
		titleText.setText("TOP热卖");

		rightButton = (ImageView) findViewById(R.id.btn_right);
		rightButton.setImageResource(R.drawable.modcom02_2_nav_icon);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

	}

	private void initList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv);
		// BOTH enables pulling from the top and the bottom, which call onPullDownToRefresh and
		// onPullUpToRefresh.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(this);
		// Must run after initTitleBar, because titleBar is passed to the adapter.
		shopAdapter = new TimeLimitShopAdapter5(this, shops, titleBar);
		refreshListView.setAdapter(shopAdapter);
		Intent intent = new Intent();
		refreshListView.setOnItemClickListener(new TopHotItemClickListener(this, intent));
	}

	@Override
	public void onClick(View v) { //点击事件
		switch (v.getId()) {
		case R.id.btn_right:
			// With no logged-in user, a toast asks for login instead of opening the cart.
			if (MyApplication.currentUser == null) {
				ToastHelper.show(getApplicationContext(), "请登录");
			} else {
				Intent intent = new Intent(this, MyShopCartActivity.class);
				startActivity(intent);
			}

			break;
		}
	}

	private void loadShops() {
		
		// 数据获取
		HttpClieny.getInstance().getShopList(category.getCategory_id(),
				listType + "", page, "", new TopHotCallback(this));
	}

	int page = 1;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		loadMode = 0;
		loadShops();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances before loading: after the first page (1), a pull-up requests page 2.
		page++;
		loadMode = 1;
		loadShops();
	}


	/**
	 * Always 1 here, and sent as the second getShopList argument.
	 */
	private int listType = 1;
	/**
	 * 0 for a pull-down reload from page 1, 1 for a pull-up next page.
	 */
	int loadMode = 0;
}
