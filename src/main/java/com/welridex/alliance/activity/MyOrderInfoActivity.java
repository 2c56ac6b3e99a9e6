/*
 * Shows one order, taken from the launching intent's "item" extra, then requests that order's
 * detail from the server. loadOrderData fills the header, amounts and item list from the order. It
 * then uses the status code to pick the title, the status text, which timeline rows show and which
 * action buttons show. onClick either opens other screens through the inherited jumpIntent or
 * sends server requests to delete the order, remind delivery or confirm receipt. Those replies go
 * to callback objects built with this activity. Most action listeners are attached only after the
 * order is known, because their handlers read it.
 */
package com.welridex.alliance.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.OrderListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.OrderInfo;
import com.welridex.alliance.entity.OrderInfo_item;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MyDialog;
import com.welridex.alliance.widget.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的 订单 详情
 */
public class MyOrderInfoActivity extends BaseActivity {

	private View backButton;
	private TextView titleText;
	 
	private TextView cancelButton;
	private TextView payButton;
	private TextView refundButton;
	private TextView remindButton;
	private TextView receiveButton;
	private TextView evaluateButton;
	private TextView serviceButton;

	private TextView orderNoText, payMethodText;
	
	private TextView payTimeText;
	private TextView deliveryTimeText;
	private TextView completeTimeText;
	TextView timeText;
	private TextView statusText, descText;
	
	private LinearLayout paymentLayout;
	private LinearLayout deliveryLayout;
	private LinearLayout completeLayout;
	
	TextView nameText, telText, addressText;
	private TextView codeText;
	
	TextView goldAmountText, coinText, totalText, shippingText;
	private TextView couponText;
	TextView paidText;
	private TextView payAmountText;

	private TextView logisticsButton;
	private NoScrollListView subList;
	private OrderListAdapter orderLineAdapter;

	NoScrollListView payInfoList;
	MyBaseAdapter<OrderInfo_item> payInfoAdapter;

	private TextView tradeNoText;
	private TextView statusDescText;
	private List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();

    private LinearLayout payTimeLayout;

	/**
	 * The order read from the intent extras; it stays null when the "item" extra is missing.
	 */
	OkOrder order;

	boolean prepaidFlag = false;
	boolean deliveryPayFlag = false;
	boolean depositFlag = false;
	/**
	 * True only when the order's is_goldpay value is exactly "1"; null or any other value counts
	 * as a cash order.
	 */
	boolean isGoldPay;
	/**
	 * Wrap every amount on screen: a gold order gets no prefix and the gold-coin word as suffix, a
	 * cash order gets the yuan sign as prefix and no suffix.
	 */
	String currencyPrefix, currencySuffix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);

		initTitleBar();
		initViews();
		// Must run after initViews, because it writes into the views found there.
		loadOrderData();
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);

		titleText.setText("订单详情");
	}

	private void initViews() {
		orderNoText = (TextView) findViewById(R.id.tv_bh);
		payMethodText = (TextView) findViewById(R.id.tv_pay_method);
		descText = (TextView) findViewById(R.id.tv_des);
		nameText = (TextView) findViewById(R.id.tv_name);
		statusText = (TextView) findViewById(R.id.tv_static);
		codeText = (TextView) findViewById(R.id.tv_bm);
		telText = (TextView) findViewById(R.id.tv_tel);
		addressText = (TextView) findViewById(R.id.tv_address);
		subList = (NoScrollListView) findViewById(R.id.lv_sub);
		goldAmountText = (TextView) findViewById(R.id.tv_gb);

		coinText = (TextView) findViewById(R.id.tv_qb);
		totalText = (TextView) findViewById(R.id.tv_sp_all);
		couponText = (TextView) findViewById(R.id.tv_coupon_qd);
		
		payAmountText = (TextView) findViewById(R.id.tv_sfk_width_yf);
		shippingText = (TextView) findViewById(R.id.tv_yf);
		paidText = (TextView) findViewById(R.id.tv_sfk);
		
		tradeNoText = (TextView) findViewById(R.id.tv_jyh);

		timeText = (TextView) findViewById(R.id.tv_time);
		payInfoList = (NoScrollListView) findViewById(R.id.pay_info);

		payTimeText = (TextView) findViewById(R.id.tv_fk_time);
		deliveryTimeText = (TextView) findViewById(R.id.tv_fh_time);
		completeTimeText = (TextView) findViewById(R.id.tv_jy_time);
		paymentLayout = (LinearLayout) findViewById(R.id.ly_fk);
		deliveryLayout = (LinearLayout) findViewById(R.id.ly_fh);
		completeLayout = (LinearLayout) findViewById(R.id.ly_jy);
        payTimeLayout = (LinearLayout) findViewById(R.id.ly_fukuan_time);
        serviceButton = (TextView) findViewById(R.id.tv_kefu);
		logisticsButton = (TextView) findViewById(R.id.btn_wl);
		cancelButton = (TextView) findViewById(R.id.tv_cancel_order);
		payButton = (TextView) findViewById(R.id.tv_pay);
		refundButton = (TextView) findViewById(R.id.tv_tuikuan);
		remindButton = (TextView) findViewById(R.id.tv_tx);
		receiveButton = (TextView) findViewById(R.id.tv_shouhuo);
		evaluateButton = (TextView) findViewById(R.id.tv_pingjia);
		statusDescText = (TextView) findViewById(R.id.tv_static_des);
		
		// Every action button starts hidden, and each status branch in loadOrderData shows the
		// ones that apply.
		cancelButton.setVisibility(View.GONE);
		logisticsButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		refundButton.setVisibility(View.GONE);
		remindButton.setVisibility(View.GONE);
		receiveButton.setVisibility(View.GONE);
		evaluateButton.setVisibility(View.GONE);

		subList.setOnItemClickListener(this);
		serviceButton.setOnClickListener(this);
	}
  
	/**
	 * Without extras or without the "item" key, nothing is filled, order stays null and no detail
	 * request is sent.
	 */
	private void loadOrderData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("item")) {
			order = (OkOrder) bundle.getSerializable("item");
			isGoldPay = "1".equals(order.getIs_goldpay());
			// Example: a cash order with discount 5.00 shows "¥5.00", while a gold order shows
			// "5.00" followed by the gold-coin word.
			currencyPrefix = isGoldPay ? "" : "\u00a5";
			currencySuffix = isGoldPay ? "金币" : "";
		
			payMethodText.setText(isGoldPay ? "金币购买" : "现金购买");
			couponText.setText(currencyPrefix + order.getDiscount_amount() + currencySuffix);
			// The coupon row stays only when the discount parses to a value above zero, so 0 or a
			// negative discount hides it.
			if (!(Double.valueOf(order.getDiscount_amount()) > 0)) {
				findViewById(R.id.ll_coupon_qd).setVisibility(View.GONE);
			}

			// These listeners are attached only here, because each of their click handlers reads
			// order.
			logisticsButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			payButton.setOnClickListener(this);
			refundButton.setOnClickListener(this);
			remindButton.setOnClickListener(this);
			receiveButton.setOnClickListener(this);
			evaluateButton.setOnClickListener(this);

			totalText.setText(currencyPrefix	+ order.getAllPriceNoCost() + currencySuffix);
			
			orderNoText.setText(order.getOrderno());
			tradeNoText.setText(order.getOrderno());
			
			payTimeText.setText(order.getPay_time());
			deliveryTimeText.setText(order.getDelivery_time());
			completeTimeText.setText(order.getComplete_time());
			
			orderLineAdapter = new OrderListAdapter(this,order.getOrderLinelist(), order, true);
			subList.setAdapter(orderLineAdapter);

			if ("1".equals(order.getIs_goldpay())) {
				// Gold-paid orders hide the refund entry inside each item row as well.
				orderLineAdapter.setShowRefund(false);
			}
			
			{
				int productCount = 0;
				List<Order_item> items = order.getOrderLinelist();
				if (items != null && items.size() > 0) {
					for (Order_item orderLine : items) {
						String str = orderLine.getCount();
						if (str != null && !"".equals(str)) {
							productCount +=  Integer.parseInt(str);
						}
					}
				}
			}
			
			// A gold order shows 0.00 as the amount to pay. A cash order shows its amount with the
			// yuan sign, passed through setPayAmount's formatting.
			setPayAmount(isGoldPay ? (currencyPrefix + "0.00") : (currencyPrefix + order.getAmount() + currencySuffix));
			// All three timeline rows start hidden. The branches reveal payment from status 2,
			// payment and delivery at 3, and all three at 4 and 5.
			deliveryLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
			completeLayout.setVisibility(View.GONE);
			if (order.getStatus()!=null) {
				if (order.getStatus().equals("1")) {			// 1.待付款
					statusText.setText("待付款"); 
					titleText.setText("待付款");

					deliveryLayout.setVisibility(View.GONE);
					paymentLayout.setVisibility(View.GONE);
					completeLayout.setVisibility(View.GONE);

					cancelButton.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.VISIBLE);
					// For an unpaid order, the pay amount is replaced by whatever text paidText
					// holds at this point.
					setPayAmount(paidText.getText());
				} else if (order.getStatus().equals("2")) {	// 2.待发货 
					statusText.setText("待发货");
					titleText.setText("待发货");

					deliveryLayout.setVisibility(View.GONE);
					paymentLayout.setVisibility(View.VISIBLE);
					completeLayout.setVisibility(View.GONE);
					descText.setText("付款成功，您的包裹正整装待发...");
					statusDescText.setVisibility(View.VISIBLE);
					statusDescText.setText("亲，我们会尽快发货的哦\n感谢您的支持");
					// Awaiting shipment: the only action offered is reminding the seller to ship.
					remindButton.setVisibility(View.VISIBLE);
				} else if (order.getStatus().equals("3")) {	// 3.待收货
					statusText.setText("待收货"); 
					titleText.setText("待收货");

					paymentLayout.setVisibility(View.VISIBLE);
					completeLayout.setVisibility(View.GONE);
					deliveryLayout.setVisibility(View.VISIBLE);
					descText.setText("买家已发货，请您耐心等待");
					statusDescText.setVisibility(View.VISIBLE);
					statusDescText.setText("亲，卖家已经发货\n感谢您的耐心等待");
					// Awaiting receipt: tracking and confirm-receipt are offered.
					logisticsButton.setVisibility(View.VISIBLE);
					receiveButton.setVisibility(View.VISIBLE);
				} else if (order.getStatus().equals("4")) {	// 4.待评价
					statusText.setText("待评价"); 
					titleText.setText("待评价");

					
					deliveryLayout.setVisibility(View.VISIBLE);
					paymentLayout.setVisibility(View.VISIBLE);
					completeLayout.setVisibility(View.VISIBLE);
					descText.setText("您已完成这次购物，感谢你对悦享的支持");
					statusDescText.setVisibility(View.VISIBLE);
					statusDescText.setText("亲，你的订单已完成\n感谢您的支持!");

					// Awaiting review: the delete-order button and the evaluate button are
					// offered.
					cancelButton.setVisibility(View.VISIBLE);
					evaluateButton.setVisibility(View.VISIBLE);

				} else if (order.getStatus().equals("5")) {	// 5.订单成功
					statusText.setText("成功");
					titleText.setText("成功");

					deliveryLayout.setVisibility(View.VISIBLE);
					paymentLayout.setVisibility(View.VISIBLE);
					completeLayout.setVisibility(View.VISIBLE);
					descText.setText("您已完成这次购物，感谢你对悦享的支持");
					
					cancelButton.setVisibility(View.VISIBLE);
				} else {
					// Any other status code is shown as success, with an empty description and no
					// action buttons.
					descText.setText("");

					statusText.setText("成功"); 
					titleText.setText("成功");
				}
			} else {
				{
					// A missing status is shown as awaiting shipment, while the title keeps its
					// default order-details text.
					statusText.setText("待发货"); 
					
					deliveryLayout.setVisibility(View.GONE);
					completeLayout.setVisibility(View.GONE);
				}
			}
			
			if ("1".equals(order.getIs_goldpay())) {
				refundButton.setVisibility(View.GONE);
			}
		}

		// The detail request needs the order id, so it is sent only when an order was read.
		if (order != null) {
			requestOrderDetail();
		}
	} 
	
	/**
	 * Sends the order id, passed through Signer.urlEncode, under the md5getOrderDetail key. The
	 * reply is handled by OrderInfoCallback wrapped in TaskCallback.
	 */
	private void requestOrderDetail() {
		AjaxParams params = new AjaxParams();
		params.put("md5getOrderDetail", Signer.urlEncode(order.getOrder_id()));
		HttpRequests.get("http://app.shop.example/ttt/UserCenterEvent/getOrderDetail", params, new TaskCallback(new OrderInfoCallback(this)));
	}

	/**
	 * Shows the text as a two-decimal number through NumberFormatUtils; if formatting throws, the
	 * text is shown as given so it still appears.
	 */
	void setPayAmount(CharSequence currencyPrefix) { 
		try {
			payAmountText.setText(NumberFormatUtils.formatTwoDecimals(currencyPrefix.toString()));
		} catch (Exception e) {
			payAmountText.setText(currencyPrefix);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
		// No header row is added to this list, so the click position indexes the adapter directly.
		final Order_item product = (Order_item) orderLineAdapter.getItem(position);
		jumpIntent.setClass(this, ProductListDetailsActivity.class);
		jumpIntent.putExtra("id", product.getProduct_id());
		startActivity(jumpIntent);

	}
  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_wl:
			// Tracking opens only while the order awaits receipt (status 3); otherwise a
			// not-yet-shipped toast appears.
			if (order.getStatus().equals("3"))
			{
				OkOrder info = order;
				
				jumpIntent.putExtra("title", "物流查询");
				// The tracking page opens in WebActivity1, with the courier short name and
				// delivery number as query parameters.
				jumpIntent.putExtra("url", "http://m.kuaidi100.com/index_all.html?type=" +
						 info.getDelivery_shortname() +"&postid=" + info.getDelivery_no());
				jumpIntent
		        .setClass(getApplicationContext(), WebActivity1.class);
				startActivity(jumpIntent);
			}else
			{
			ToastHelper.showAnyThread(this, "还没有发货");
			
			}
			
			break;
		case R.id.tv_kefu:
			//qq聊天
			  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000&version=1"));
			    try {
			    	startActivity(intent);
			    } catch (ActivityNotFoundException e) {
			    	ToastHelper.showAnyThread(this, "无法打开客服");
			    }
			break;
		case R.id.tv_tuikuan:
			jumpIntent.setClass(this, ReturnProductActivity.class);
			jumpIntent.putExtra("item_main", order);
			// Only the first order line is passed as the item to return.
			jumpIntent.putExtra("item", (Serializable)order.getOrderLinelist().get(0));
			// Maps status to the return screen's type: 2 gives 0, 3 gives 1, 4 gives 2, and
			// anything else gives 0.
			int pos = 0;
			if(order.getStatus().equals("2")){
				pos = 0;
			}else if(order.getStatus().equals("3")){
				pos = 1;
			}else if(order.getStatus().equals("4")){
				pos = 2;
			}else{
				pos = 0;
			}
			jumpIntent.putExtra("type", pos);
			startActivityForResult(jumpIntent, 186);
			break;
		case R.id.tv_cancel_order:
			// The cancel button leads to the delete-order confirmation dialog.
			showDeleteDialog(order);
			break;  
		case R.id.tv_pay: {
			
			// Any exception while filling the intent stops the pay step: a cannot-pay toast shows
			// and the method returns before FillOrderActivity starts. One case is an order with no
			// lines, where get(0) fails.
			try {
				jumpIntent.setClass(this,FillOrderActivity.class);
				if ("1".equals(order.getIs_goldpay())) {
					// The type extra of 1 is added only for gold-paid orders.
					jumpIntent.putExtra("type", 1);
				}
				
				jumpIntent.putExtra("huokuan",prepaidFlag);
				jumpIntent.putExtra("huodaofk", deliveryPayFlag);
				jumpIntent.putExtra("yucun", depositFlag);
				jumpIntent.putExtra("order_id", order.getOrder_id());
				jumpIntent.putExtra("product_id", order.getOrderLinelist().get(0).getProduct_id());
				
				
			} catch (Exception e) {
				ToastHelper.showToastView(getApplicationContext(), "该订单无法支付！");
				return;
			}
			startActivity(jumpIntent);
			break;
		}
		case R.id.tv_tx:
			remindDelivery(order);
			break;
		case R.id.tv_shouhuo:
			showConfirmReceiptDialog(order);
			break;
		case R.id.tv_pingjia:{
			Bundle bd = new Bundle();
			// The whole order line list goes to the evaluation screen inside a Bundle, together
			// with the order id.
			bd.putSerializable("order_item",(Serializable) order.getOrderLinelist());
			jumpIntent.putExtra("order_id", order.getOrder_id());
			jumpIntent.putExtras(bd);
			jumpIntent.setClass(getApplicationContext(),EvaluateActivity.class);
			startActivityForResult(jumpIntent,123);
			
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any screen that returns result code 123 closes this detail screen as well.
		if(resultCode == 123){
			this.finish();
		}
	}

	/**
	 * Builds the delete confirmation in a MyDialog. The exit text dismisses it through
	 * DialogDismissListener, and the OK text hands the dialog and order to
	 * OrderConfirmClickListener.
	 */
	private void showDeleteDialog(final OkOrder order) {
		View view = View.inflate(this, R.layout.dialog_delete, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
		TextView tvExit = (TextView) view.findViewById(R.id.tv_exit);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		
		tvTitle.setText("亲，确认删除订单？");
		tvDes.setText("删除之后不可恢复哦！");

		MyDialog delDialog = new MyDialog(this, 0, 0, view,R.style.dialog_cusor);
		tvExit.setOnClickListener(new DialogDismissListener(this, delDialog));
		tvOk.setOnClickListener(new OrderConfirmClickListener(this, delDialog, order));
		delDialog.show();
	}

	/**
	 * 对话框-确认收货
	 */
	private void showConfirmReceiptDialog(final OkOrder order) {
		// The positive button passes the order to OrderActionDialogListener, and the negative
		// button gets EmptyDialogClickListener.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认收货");
		builder.setMessage("是否确认收货");
		builder.setPositiveButton("是", new OrderActionDialogListener(this, order));
		builder.setNegativeButton("否", new EmptyDialogClickListener(this));
		builder.show();
	}

	/** 删除订单 */
	final void deleteOrder(final OkOrder bean) {
		// Sends the order id, passed through Signer.urlEncode, under md5deleteOrder; the reply
		// goes to OrderActionCallback.
		AjaxParams params = new AjaxParams();
		params.put("md5deleteOrder", Signer.urlEncode(bean.getOrder_id()));
		HttpRequests.get("http://app.shop.example/ttt/UserCenterEvent/deleteOrder", params, new TaskCallback(new OrderActionCallback(this)));
	}

	/** 提醒送货 */
	private void remindDelivery(OkOrder order) {
		// Unlike the other requests, the parameter is built by Signer.sign from the order id and
		// the current user's id, so MyApplication.currentUser must be non-null here.
		AjaxParams params = new AjaxParams();
		params.put("md5orderReminder", Signer.sign(order.getOrder_id(),
				MyApplication.currentUser.getUser_id()));
		HttpRequests.get("http://app.shop.example/ttt/ReflectEvent/orderReminder",
				params, new TaskCallback(new CallRequestCallback(this)));
	}
 
	/** 确认收货 */
	final void confirmReceipt(OkOrder order) {
		// Sends the order id through Signer.urlEncode under md5confirmReceipt; the reply goes to
		// OrderFinishCallback.
		AjaxParams params = new AjaxParams();
		params.put("md5confirmReceipt", Signer.urlEncode(order.getOrder_id()));
		HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/confirmReceipt", params, new TaskCallback(new OrderFinishCallback(this)));
	}
	
  
}
