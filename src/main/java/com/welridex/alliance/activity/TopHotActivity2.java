/*
 * Shows the products of the category passed as the "CategoryModel" extra in a grid under a header
 * image, with MySwipeRefresh driving reloads. onCreate calls initTitleBar and initGrid first
 * because it then uses titleText, swipeRefresh and headerImage, and it reads the category before
 * loadProducts needs it. loadProducts signs the category id, page and sortType with Signer and
 * sends the result as the only request parameter; TopHot2ResponseListener, wrapped in
 * ResponseCallback, handles the reply. onRefreshTop restarts at page 1, onRefreshDown moves to the
 * next page, and each records loadMode first.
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
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.GridProductAdapter;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class TopHotActivity2 extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, MySwipeRefresh.OnFefreshListener {

	public LinearLayout titleBar;
	private TextView titleText;
	private HeaderGridView gridView;
	GridProductAdapter goodsAdapter;
	private List<TimeLimitShop> goods = new ArrayList<TimeLimitShop>();
	CategoryModel category = null;
	private ImageView headerImage;
	MySwipeRefresh swipeRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_hot2); // 页面关联的资源XML文件
		initTitleBar();
		initGrid();
		category = (CategoryModel) getIntent().getExtras().getSerializable("CategoryModel");
		// The spinner is placed 24dp down and turned on before the first load starts.
		swipeRefresh.setProgressViewOffset(false, 0,
				UiHelper2.getInstance().dpToPx(24));
		swipeRefresh.setRefreshing(true);
		titleText.setText(category.getName());
		// An empty image hides the header picture; otherwise Glide loads it and shows the
		// placeholder until it arrives.
		if (TextUtile.isEmpty(category.getImage())) {
			headerImage.setVisibility(View.GONE);
		} else {
			com.bumptech.glide.Glide.with(this).load(category.getImage())
					.placeholder(R.drawable.img_zb_list_moren01)
					.into(headerImage);
		}

		loadProducts();
	}

	private void initTitleBar() {
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		// 标题
		titleText = (TextView) findViewById(R.id.tv_title);
		ImageView leftButton = (ImageView) findViewById(R.id.btn_left);
		leftButton.setOnClickListener(new FinishClickListener(this));
	}

	private void initGrid() {
		gridView = (HeaderGridView) findViewById(R.id.list_view);
		View resultView = View
				.inflate(TopHotActivity2.this, R.layout.line_cp_layout, null);
		// headerImage lives inside this header view, which sits above the grid.
		headerImage = (ImageView) resultView.findViewById(R.id.iv_image_top);
		gridView.addHeaderView(resultView);

		swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
		swipeRefresh.setOnRefreshListener(this);

		goodsAdapter = new GridProductAdapter(this);
		gridView.setAdapter(goodsAdapter);
		Intent intent = new Intent();

		gridView.setOnItemClickListener(new TopHot2ItemClickListener(this, intent));
	}

	@Override
	public void onClick(View v) { // 点击事件
	}

	private void loadProducts() {
		AjaxParams params = new AjaxParams();
		// Signer.sign takes three strings; on the first load with sortType 1 they are the category
		// id, "1" and "1".
		String md5 = Signer.sign(category.getCategory_id(), page + "", sortType
				+ "");
		// No other parameter is added, so page and sortType travel only inside this signed value.
		params.put("md5getProductList", md5);
		HttpRequests.get("http://app.server.example/ttt/ProductCategoryEvent/getProductList", params,
				new ResponseCallback(
						new TopHot2ResponseListener(TopHotActivity2.this)));

	}

	int page = 1;
	/**
	 * Always 1 here; it is passed only to Signer.sign.
	 */
	private int sortType = 1;

	@Override
	public void onRefreshTop() {
		page = 1;
		loadMode = 0;
		loadProducts();
	}

	@Override
	public void onRefreshDown() {
		// Advances before loading: from page 1, a pull from the bottom requests page 2.
		page++;
		loadMode = 1;
		loadProducts();
	}

	/**
	 * 0 for a reload from page 1, 1 for a next-page load.
	 */
	private int loadMode = 0;

}
