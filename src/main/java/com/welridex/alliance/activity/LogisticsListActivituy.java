/*
 * Shows the list of courier companies and returns the tapped one to the caller. On create it sets
 * up the list and requests all couriers, and LogisticsListCallback handles the reply. A row tap
 * puts that Delivery under "item", sets result code 103, which LogisticsActivity switches on, and
 * finishes.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.DeliveryAdapter;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.Delivery;
import com.welridex.alliance.util.HttpRequests;

import net.tsz.afinal.http.AjaxParams;

/**
 * 物流选择
 */
public class LogisticsListActivituy extends BaseActivity {
	private ListView listView;
	DeliveryAdapter deliveryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_list);
		initTitleBar();
		initListView();
		initData();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView leftBtn = (ImageView) findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new FinishClickListener(this));
		titleView.setText("物流选择");
	}

	/**
	 * 初始化list列表
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.listView1);
		deliveryAdapter = new DeliveryAdapter(this);
		listView.setAdapter(deliveryAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		requestDeliveries();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes the adapter directly, and the chosen Delivery travels as a
		// Serializable extra.
		Delivery delivery = (Delivery) deliveryAdapter.getItem(position);
		intent.putExtra("item", delivery);
		setResult(103, intent);
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 退款物流列表获取
	 */
	private void requestDeliveries() {
		AjaxParams params = new AjaxParams();
		// The params are empty, so the full courier list is requested with no filter.
		HttpRequests.get("http://shop.example/ttt/OrderReturnEvent/getAllDelivery", params, new TaskCallback(new LogisticsListCallback(this)));
	}
}
