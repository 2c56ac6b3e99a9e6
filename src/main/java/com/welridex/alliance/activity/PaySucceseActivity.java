/*
 * Shows a payment-success screen for the order passed in the launching intent, and fills a grid
 * with similar products fetched from the server. onCreate sets up the title bar and then the grid,
 * and the grid setup also fills in the order fields. After that, initData requests recommendations
 * and, when the application holds both a user token and a secret, runs a quick login. Clicks reuse
 * the inherited intent field to open the cart, the order detail or a product detail. The int extra
 * "type" (0 or anything else) chooses between yuan pricing and gold-coin pricing, both in the
 * price text and in the order handed on.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TimeLimitShopAdapter2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.widget.NoScrollGridView;

import net.tsz.afinal.http.AjaxParams;

public class PaySucceseActivity extends BaseActivity {

	private NoScrollGridView gridView;
	private OkOrder order;
	TimeLimitShopAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_succese);

		initTitleBar();
		initGridView();

		initData();
	}

	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView btn_back = (ImageView) findViewById(R.id.btn_left);
		btn_back.setOnClickListener(new FinishClickListener(this));
		tv_title.setText("支付成功");
		
		ImageView btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setImageResource(R.drawable.mall05_1_nav_shopping_icon);
		// The cart icon is routed to this activity's onClick, where the btn_right case opens
		// MyShopCartActivity.
		btn_right.setOnClickListener(this);
	}

	private void initGridView(){
		gridView = (NoScrollGridView) findViewById(R.id.myGrid);
		adapter = new TimeLimitShopAdapter2(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		// Called from here, so the order fields are filled before initData starts any network
		// work.
		showOrderInfo();
	}
	
	private void showOrderInfo(){
		ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int h = dm.heightPixels;
		int width = (int) (dm.widthPixels / 2.4);
		
		TextView tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
		TextView tv_address = (TextView) findViewById(R.id.tv_address);
		TextView tv_price = (TextView) findViewById(R.id.tv_price);
		TextView tv_order_info = (TextView) findViewById(R.id.tv_order_info);
		TextView tv_shop = (TextView) findViewById(R.id.tv_shop);
		tv_order_info.setOnClickListener(this);
		tv_shop.setOnClickListener(this);
		
		// The order may be absent; the text fields then keep their layout defaults.
		order = (OkOrder)getIntent().getSerializableExtra("item");
		String price = getIntent().getStringExtra("price");
		if(order != null){
			tv_order_num.setText(order.getOrder_id());
			tv_name.setText(order.getContact());
			tv_phone.setText(order.getTel());
			tv_address.setText(order.getAddressname());
		}
		int type = getIntent().getIntExtra("type", 0);
		// With no "price" extra the amount comes from the order; with a price and type 0, "12.50"
		// shows as "￥12.50元". Gold-coin display always uses the order amount, even when a price
		// extra is present.
		if(TextUtils.isEmpty(price)){
			tv_price.setText(type == 0 ? ("￥" + order.getAmount() + "元") : (order.getAmount() + "金币"));
		}else{
			tv_price.setText(type == 0 ? "￥" + price + "元" : order.getAmount() + "金币");
		}
	}

	private void initData() {
		String product_id = getIntent().getStringExtra("product_id");
		requestSimilarProducts(product_id);
		
		// Quick login runs only when both the token and the secret are non-null; its result goes
		// to PaySuccessLoginCallback, which is bound to this activity.
		if (MyApplication.userToken != null && MyApplication.userSecret != null){
			HttpClieny.getInstance().quickLogin(MyApplication.userToken, MyApplication.userSecret, new PaySuccessLoginCallback(this));
		}
	}

	private void requestSimilarProducts(String product_id) {
		AjaxParams params = new AjaxParams();
		
		// The product id from the intent is URL-encoded and sent as the only parameter, under the
		// key md5getSimilarTuijian.
		String encodedId = Signer.urlEncode(product_id);
		params.put("md5getSimilarTuijian", encodedId);
		
		// The response reaches TimeLimitShopCallback through a TaskCallback wrapper; both are
		// bound to this activity.
		HttpRequests.get("http://app.mall.example/ttt/ProductCategoryEvent/getSimilarTuijian", params, new TaskCallback(new TimeLimitShopCallback(this)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			intent.setClass(getApplicationContext(), MyShopCartActivity.class);
			// The inherited intent is reused, so extras put on it earlier in this activity are
			// still attached when it starts the cart.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.tv_shop:
			finish();
			break;
		case R.id.tv_order_info:
			int type = getIntent().getIntExtra("type", 0);
			// The type extra is copied onto the order as "0" or "1" so that the order-detail
			// screen receives the payment kind. The activity then finishes, so going back does not
			// return to this screen.
			order.setIs_goldpay(type == 0 ? "0" : "1");
			intent.putExtra("item", order);
			intent.setClass(getApplicationContext(), MyOrderInfoActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped item's product id is passed as "id" to ProductListDetailsActivity.
		TimeLimitShop model = (TimeLimitShop)adapter.getItem(position);
		
		intent.putExtra("id", model.getProduct_id());
		intent.setClass(getApplicationContext(), ProductListDetailsActivity.class);
		startActivity(intent);
	}
}
