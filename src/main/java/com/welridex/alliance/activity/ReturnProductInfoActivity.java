/*
 * Shows the progress of one return request. It reads an order from the "order" extra and requests
 * that return's detail, signed with the return id and the user id. The amount and progress rows
 * are filled through showDetail, and a link dials the customer service phone.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.ReturnProgressAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ServiceCallHelper;

import net.tsz.afinal.http.AjaxParams;

public class ReturnProductInfoActivity extends BaseActivity {

	private TextView amountView;
	private TextView typeView;
	private TextView serviceView;
	private ReturnProgressAdapter detailAdapter;
	private ListView itemList;
	private OkOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_product_info);
		initTitleBar();
		initViews();
		loadOrder();
	}

	private void initViews() {
		amountView = (TextView) findViewById(R.id.tv_mon);
		typeView = (TextView) findViewById(R.id.tv_return_type);
		serviceView = (TextView) findViewById(R.id.tv_line_kefu);
		itemList = (ListView) findViewById(R.id.listView);
		detailAdapter = new ReturnProgressAdapter(this);
		itemList.setAdapter(detailAdapter);
		serviceView.setOnClickListener(this);
	}

	private void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backView = (ImageView) findViewById(R.id.btn_left);
		backView.setOnClickListener(new FinishClickListener(this));
		titleView.setText("退款详情");
	}

	private void loadOrder() {
		order = (OkOrder) getIntent().getSerializableExtra("order");
		// Without an order or a logged-in user no request is made and the screen stays empty,
		// because the signature needs the user id.
		if (order == null || MyApplication.currentUser == null) {
			return;
		}
		loadReturnDetail(order.getReturnId());
	}

	/**
	 * Appends the currency unit to the raw amount, e.g. "25.0" shows as "25.0元", and hands the
	 * whole detail to the adapter for the progress rows.
	 */
	protected void showDetail(ReturnProductDes detail) {
		amountView.setText(detail.getAmount() + "元");
		detailAdapter.setData(detail);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_line_kefu:
			ServiceCallHelper.dialServicePhone(this);
			break;
		}
	}
	
	private void loadReturnDetail(String returnId) {
		AjaxParams params = new AjaxParams();
		params.put("md5getOrderReturnDetail", Signer.sign(returnId, MyApplication.currentUser.getUser_id()));
		HttpRequests.get("http://api.server.example/ttt/OrderReturnEvent/getOrderReturnDetail", params, new TaskCallback(new ReturnProductInfoCallback(this)));
	}
}
