/*
 * Shows the user's collected share items as a paged list with pull-to-refresh. Pulling at the top
 * resets to page 1 and replaces the list; pulling at the bottom advances the page and appends. The
 * callback checks isLoadingMore to choose append or replace, and shows the empty view when the
 * adapter holds nothing. The list has a header row, so item clicks are shifted by one before
 * opening the editor.
 */
package com.welridex.alliance.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.ShareProductAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

public class CollectionActivity extends BaseActivity implements
		MySwipeRefresh.OnFefreshListener {

	private MySwipeRefresh refreshLayout;

	private ListView listView;
	private View emptyView;

	private ShareProductAdapter collectionAdapter = new ShareProductAdapter();

	/**
	 * Read when the reply arrives, not when the request is sent, so a top refresh made during a
	 * pending load-more changes how that reply is applied.
	 */
	private boolean isLoadingMore;

	/**
	 * Pages start at 1; onRefreshTop sets it back to 1 and onRefreshDown advances it.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initViews();
		initListeners();
		initListView();
		loadData();

	}

	private void initListeners() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		findViewById(R.id.iv_finish).setOnClickListener(this);
	}

	private void initViews() {
		refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
		emptyView = findViewById(R.id.ll_error_nothing);
		listView = (ListView) findViewById(R.id.list_view);
		// Added in initViews, before initListView sets the adapter, since older Android versions
		// require header views to come first.
		listView.addHeaderView(View.inflate(getApplicationContext(),
				R.layout.slayout_collection_head, null));

	}

	private void initListView() {
		listView.setAdapter(collectionAdapter);
		// 5 dp converted to pixels and truncated; at density 2.0 the divider is 10 px.
		listView.setDividerHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics()));
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
	}

	private void loadData() {
		// Places the refresh spinner 10 dp from the top before it is shown.
		refreshLayout.setProgressViewOffset(false, 0, UiHelper2.getInstance()
				.dpToPx(10));
		refreshLayout.setRefreshing(true);
		// 收藏的分享素材，一页一页地取：第一页替换列表，更多的页接在后面
		HttpClieny.getInstance().getCollectionShareList(pageIndex, new HttpClieny.CallBack<List<CollectionBean>>() {
			@Override
			public void OnResult(List<CollectionBean> data) {
				if (isLoadingMore) {
					collectionAdapter.addItems(data);
				} else {
					collectionAdapter.setItems(data);
				}
				// After a replace with an empty page the count is 0 and the empty view appears;
				// appending an empty page keeps the earlier rows and hides it.
				emptyView.setVisibility(collectionAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onEnd() {
				refreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Only the close icon is registered with this handler, so any click here finishes the
		// screen.
		finish();
	}

	@Override
	public void onRefreshTop() {
		pageIndex = 1;
		isLoadingMore = false;
		loadData();
	}

	@Override
	public void onRefreshDown() {
		isLoadingMore = true;
		// The page is advanced before the request, so the first pull-down fetches page 2.
		pageIndex++;
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		if (position != 0) {
			launchIntent.setClass(getApplicationContext(), EditCollectionActivity.class);
			launchIntent.putExtra("data", collectionAdapter.getItemAt(position - 1));
			startActivity(launchIntent);
		}
	}
}
