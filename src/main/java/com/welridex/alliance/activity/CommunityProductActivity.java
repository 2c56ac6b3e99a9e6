/*
 * Lists the products of a community device in a pull-to-refresh grid, using the "id" string extra
 * as the query key. Setup loads data and enables item clicks only when that id is non-empty.
 * Pulling down or up, and returning from any started activity, repeats the same request. Each
 * request is a GET with the URL-encoded id as its one parameter, and the reply goes to
 * CommunityProductCallback wrapped in TaskCallback, whose onEnd stops the grid's refresh
 * indicator.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CommProductAdapter;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CommunityProductActivity extends BaseActivity {
	private PullToRefreshGridView gridView;
	/**
	 * The activity itself, reached from inside the anonymous refresh listener.
	 */
	CommunityProductActivity self;

	CommProductAdapter adapter;
	List<CommProductModel> products = new ArrayList<CommProductModel>();
	private int loadType = 0; // [0:正在刷新 1:正在加载]
	/**
	 * Starts at 1 and goes up by one on each pull-up.
	 */
	private int page = 1;
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fragment_community_product);
		self = this;
		initViews();
		setupViews();
	}

	private void setupViews() {
		titleView.setText("趣友智能硬件");
		backButton.setOnClickListener(new CommunityProductFinishListener(this));
		// Without an id, nothing is loaded and grid items do not react to clicks.
		if (!TextUtils.isEmpty(getIdFromIntent())) {
			loadProducts(getIdFromIntent());
			gridView.setOnItemClickListener(new ProductItemClickListener(this));
		}
	}

	private void initViews() {
		gridView = (PullToRefreshGridView) this
				.findViewById(R.id.myGrid);
		// BOTH enables the pull-down and pull-up gestures; each is passed on to this activity's
		// handlers with a null view argument.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				self.onPullDownToRefresh(null);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				self.onPullUpToRefresh(null);
			}
		});
		adapter = new CommProductAdapter(self);
		gridView.setAdapter(adapter);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		backButton = (ImageView) this.findViewById(R.id.btn_left);
	}

	@Override
	public void onClick(View view) {

	}

	private String getIdFromIntent() {
		Intent intent = this.getIntent();
		// Returns "" when there is no intent, but null when the intent has no "id" extra;
		// loadProducts skips only null, while setupViews skips both through isEmpty.
		return intent == null ? "" : intent.getStringExtra("id");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the list whenever a started activity returns, whatever the request or result
		// code.
		loadProducts(getIdFromIntent());
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadProducts(String id) {
		if (id != null) {
			AjaxParams params = new AjaxParams();
			params.put("md5getDeviceToppicList", Signer.urlEncode(id));
			HttpRequests
					.get("http://app.api.example/ttt/CommunityEvent/getDeviceToppicList",
							params,
							new TaskCallback(
									new CommunityProductCallback(this) {
										@Override
										public void onEnd() {
											// Clears the grid's pull indicator when the callback
											// reports that the request has ended.
											gridView.onRefreshComplete();
										}
									}));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadType = 0;
		loadProducts(getIdFromIntent());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-up marks a load-more (type 1) and advances the page before reloading.
		page++;
		loadType = 1;
		loadProducts(getIdFromIntent());
	}

}
