/*
 * Lists products in a grid with a header and pull-to-refresh paging. loadList requests the current
 * page, and showList replaces or appends the results depending on loadingMore. A failed load-more
 * undoes the page increment. Tapping a product opens UploadVideoActivity for a result, and a
 * result code of 100 from it is passed on to this activity's caller before closing.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.ProductGridAdapter;
import com.welridex.alliance.callback.HttpResponseProcessor;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SelectCommodityBean;
import com.welridex.alliance.util.GsonUtil;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class SelectCommodityActivity extends BaseActivity implements
		MySwipeRefresh.OnFefreshListener {

	private HeaderGridView gridView;
	MySwipeRefresh refreshLayout;
	
	private ProductGridAdapter adapter = new ProductGridAdapter();
	
	private int page = 1;
	/**
	 * Set by onRefreshDown and cleared by onRefreshTop; it decides append versus replace in
	 * showList and whether a failure rolls back page.
	 */
	private boolean loadingMore = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_ommodity);
		
		initViews();
		initHeader();
		// The first load runs with page 1 and loadingMore false, so the adapter's items are
		// replaced.
		loadList();
	}
	
	private void initHeader(){
		gridView.addHeaderView(View.inflate(getApplicationContext(), R.layout.slayout_select_commodity_header, null));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}
	
	private void loadList(){
		refreshLayout.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(10));
        refreshLayout.setRefreshing(true);
		HttpClieny.getInstance().getSpokesProductList(page, new HttpResponseProcessor() {
			
			@Override
			public void onSucceeded(JsonObject object) {
				List<SelectCommodityBean> list = GsonUtil.getDataList(object, "result_list",SelectCommodityBean.class);
				showList(list);
			}
			
			@Override
			public void onStarted() {
				
			}
			
			@Override
			public void onFinished() {
				// The spinner is stopped here for success and failure alike.
				refreshLayout.setRefreshing(false);
			}
			
			@Override
			public void onFailure() {
				if (loadingMore) {
					// Undoes the increment made in onRefreshDown, e.g. a failed request for page 3
					// sets page back to 2 so the next pull asks for 3 again.
					page--;
				}
				
			}
		});
	}
	
	void showList(List<SelectCommodityBean> list){
		if (loadingMore) {
			adapter.addItems(list);
		} else {
			adapter.setItems(list);
		}
	}

	private void initViews(){
		gridView = (HeaderGridView) findViewById(R.id.gv_select_commodity);
		refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
		
		findViewById(R.id.iv_finish).setOnClickListener(this);
		
		refreshLayout.setOnRefreshListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code; for 100 the same data goes back
		// to the caller and this screen closes too.
		if(resultCode == 100){
			setResult(100,data);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header view, so taps on it are ignored.
		if (position != 0) {
			intent.setClass(getApplicationContext(),
					UploadVideoActivity.class);

			intent.putExtra("img",
					adapter.getItemAt(position - 2).getImage());
			intent.putExtra("name",
					adapter.getItemAt(position - 2).getName());
			intent.putExtra("id",
					adapter.getItemAt(position - 2).getProduct_id());
			intent.putExtra("num",
					adapter.getItemAt(position - 2).getNum());
			intent.putExtra("price",
					adapter.getItemAt(position - 2).getReal_price());
			startActivityForResult(intent, 1);
		}

	}
	
	@Override
	public void onRefreshTop() {
		page = 1;
		loadingMore = false;
		loadList();
		
	}

	@Override
	public void onRefreshDown() {
		page++;
		loadingMore = true;
		loadList();
	}

}
