/*
 * Shows the refund amount for an order passed in the "order" extra, and offers a button that calls
 * the service line. loadOrder sends the return-detail request only when both the order and
 * MyApplication.currentUser are present; otherwise no request is made and the amount stays unset.
 * The response goes to a ProductDesResponseHandler wrapped in TaskCallback. showReturnDetail is
 * the method that writes the amount with a yuan suffix.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ServiceCallHelper;

import net.tsz.afinal.http.AjaxParams;

public class MoneyWhereActivity extends BaseActivity {

	private OkOrder order;
	private TextView amountView;
	private TextView returnTypeView;
	private TextView timeView;
	private TextView kefuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_where);
		// The title and views are set up first, and the request is sent last, once amountView has
		// been assigned.
		initTitle();
		initViews();
		loadOrder();
	}

	private void initViews() {
		amountView = (TextView) findViewById(R.id.tv_mon);
		returnTypeView = (TextView) findViewById(R.id.tv_return_type);
		timeView = (TextView) findViewById(R.id.tv_time);
		kefuView = (TextView) findViewById(R.id.tv_line_kefu);
		kefuView.setOnClickListener(this);
	}

	private void initTitle() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		ImageView btnLeft = (ImageView) findViewById(R.id.btn_left);
		btnLeft.setOnClickListener(new FinishClickListener(this));
		tvTitle.setText(R.string.qkqx);
	}

	private void loadOrder() {
		order = (OkOrder) getIntent().getSerializableExtra("order");
		if (order != null && MyApplication.currentUser != null) {
			requestReturnDetail(order.getReturnId());
		}

	}

	protected void showReturnDetail(ReturnProductDes productDes) {
		amountView.setText(productDes.getAmount() + "元");
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_line_kefu:
			ServiceCallHelper.dialServicePhone(this);
			break;
		default:
			break;
		}

	}

	/**
	 * 请求返修详情
	 */
	private void requestReturnDetail(String returnId) {
		AjaxParams param = new AjaxParams();
		// The only query parameter is a signature computed by Signer from the return id and the
		// user's id. The check in loadOrder guarantees a current user at this point.
		param.put("md5getOrderReturnDetail", Signer.sign(returnId, MyApplication.currentUser.getUser_id()));
		HttpRequests.get("http://api.example/ttt/OrderReturnEvent/getOrderReturnDetail", param, new TaskCallback(new ProductDesResponseHandler(this)));
	}

}
