/*
 * Binds each order in the list to an order-card row and wires the row's buttons to this package's
 * listener and callback classes. getView first resets the action buttons, then fills the amount,
 * the phone or order number, the item count and the sub-list of line items. After that it shows
 * only the buttons that the order's status string allows. Listeners call back into the adapter for
 * dialogs and for the confirm-receipt, delete and reminder requests, whose callbacks edit items
 * and refresh the list. The context, taken from the top activity, and one Intent are shared by all
 * these classes.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.view.MyDialog;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OrderAdapter extends BaseListAdapter<OkOrder> {


	private boolean orderIdMode;//订单id模式：显示手机号码和订单id

	/**
	 * One Intent is reused by the evaluate, pay and track listeners; each sets class and extras on
	 * it per click, and extras from earlier clicks are not cleared.
	 */
	Intent intent = new Intent();
	/**
	 * In orderIdMode, when the order's phone is null, empty or shorter than 11 characters, one of
	 * these six numbers is shown, picked by random.nextInt(6), which yields indexes 0 to 5.
	 */
	private String[] fakePhones = new String[]{"13000000001", "13000000002", "13000000003", "13000000004","13000000005","13000000006"};
	private Random random = new Random();

	/**
	 * Read only when a row is inflated; the constructor sets it to true, so every new row hides
	 * compactLayout.
	 */
	private boolean compactMode = false;
	private boolean itemClickEnabled = true;
	Context context;

	// 供同包监听器调用私有方法
	static void callConfirmReceipt(OrderAdapter adapter, int position) {
		adapter.confirmReceipt(position);
	}

	static void callDeleteOrder(OrderAdapter adapter, int index, OkOrder order) {
		adapter.deleteOrder(index, order);
	}

	/**
	 * Takes the context from whichever activity is on top when the adapter is created, so create
	 * the adapter once that activity is showing.
	 */
	public OrderAdapter() {
		this.compactMode = true;
		this.context = AppActivityManager.getInstance().getTopActivity();
	}
	/**设置 订单id模式
	 *
	 * @param orderIdMode
	 */
	public void setOrderIdMode(boolean orderIdMode) {
		this.orderIdMode = orderIdMode;
	}
	/**
	 * Checked in getView at bind time, so it affects rows bound after the call.
	 */
	public void setItemClickEnabled(boolean itemClickEnabled) {
		this.itemClickEnabled = itemClickEnabled;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {

		public LinearLayout timeLayout;
		public View unitView;

		public LinearLayout compactLayout;
		public View orderIdView;

		public TextView reminderView;
		public TextView telView;
		public TextView orderNoView;
		// 总的商品总价
		public TextView amountView;
		// 运费
		public TextView deliveryCostView;
		// 金额小数部分，金币购买时带“金币”
		public TextView amountSubView;
		// 商品数量
		public TextView itemCountView;
		// 订单状态
		public TextView statusView;
		// 子商品的listview
		public NoScrollListView itemList;
		public TextView deleteView;
		public TextView receivedView;
		public TextView evaluateView;
		public TextView payNowView;
		public TextView buyAgainView;
		public TextView confirmView;
		public TextView refundView;
		public TextView trackView;
	}

	/**
	 * 试图的模版
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewholdert;
		// A row is inflated and its views looked up only when no recycled view is offered;
		// recycled rows get their holder back from the tag.
		if (view == null) {
			viewholdert = new ViewHolder();
			view = View.inflate(MyApplication.getInstance(), R.layout.item_my_order, null);
			viewholdert.orderNoView = (TextView) view.findViewById(R.id.tv_bh);
			viewholdert.amountView = (TextView) view.findViewById(R.id.tv_count_je);
			viewholdert.amountSubView=(TextView)view.findViewById(R.id.tv_count_je_sub);
			viewholdert.statusView = (TextView) view.findViewById(R.id.tv_static);
			viewholdert.deliveryCostView = (TextView) view.findViewById(R.id.tv_yf);
			viewholdert.timeLayout = (LinearLayout) view.findViewById(R.id.ly_time);
			viewholdert.itemCountView = (TextView) view.findViewById(R.id.tv_sp_num);
			viewholdert.unitView=view.findViewById(R.id.tv_unit);
			viewholdert.deleteView = (TextView) view.findViewById(R.id.tv_del);
			viewholdert.receivedView = (TextView) view.findViewById(R.id.tv_cwl);
			viewholdert.evaluateView = (TextView) view.findViewById(R.id.tv_pl);
			viewholdert.payNowView = (TextView) view.findViewById(R.id.tv_ljfk);
			viewholdert.buyAgainView = (TextView) view.findViewById(R.id.tv_zcgm);
			viewholdert.confirmView = (TextView) view.findViewById(R.id.tv_sh);
			viewholdert.telView = (TextView) view.findViewById(R.id.user_id);
			viewholdert.telView.setVisibility(View.VISIBLE);

			viewholdert.reminderView = (TextView) view.findViewById(R.id.tv_reminder);

			viewholdert.refundView = (TextView) view.findViewById(R.id.tv_quankuan);
			viewholdert.trackView = (TextView) view.findViewById(R.id.tv_txwl);
			viewholdert.itemList = (NoScrollListView) view.findViewById(R.id.lv_sub);
			viewholdert.compactLayout = (LinearLayout) view.findViewById(R.id.ll);
			viewholdert.orderIdView = view.findViewById(R.id.tv_order_id);
			if (compactMode) {
				viewholdert.compactLayout.setVisibility(View.GONE);
			}
			view.setTag(viewholdert);
		} else {
			viewholdert = (ViewHolder) view.getTag();
		}



		// The action buttons and the reminder, time, track and refund views are hidden first,
		// because a recycled row may still show another order's buttons; the status block below
		// turns on only what applies.
		viewholdert.deleteView.setVisibility(View.GONE);
		viewholdert.payNowView.setVisibility(View.GONE);
		viewholdert.receivedView.setVisibility(View.GONE);
		viewholdert.evaluateView.setVisibility(View.GONE);
		viewholdert.buyAgainView.setVisibility(View.GONE);
		viewholdert.confirmView.setVisibility(View.GONE);


		viewholdert.reminderView.setVisibility(View.GONE);
		viewholdert.timeLayout.setVisibility(View.GONE);
		viewholdert.trackView.setVisibility(View.GONE);
		viewholdert.refundView.setVisibility(View.GONE);

		final OkOrder order = items.get(position);
		String amount = order.getAmount();

		// Subtracts the discount from the amount. If either value is null or not a number, the
		// exception is swallowed and the raw amount is kept. Example: amount "100" and discount
		// "15.5" give "84.5".
		try {
			Float discountAmount = Float.valueOf(order.getDiscount_amount());
			amount = (Float.valueOf(amount) - discountAmount) + "";
		} catch (Exception e) {

		}


		// The formatted amount is split at the dot into whole and fraction parts for two views;
		// index 1 is read below, so the formatted text must contain a dot.
		String[] sampleAmount = NumberFormatUtils.formatTwoDecimals(amount).split("\\.");
		// Cleared here because statuses 8, 10 and 11 set no status text of their own.
		viewholdert.statusView.setText("");
		if (orderIdMode) {
			viewholdert.telView.setVisibility(View.VISIBLE);
			if(order.getTel()==null||order.getTel().equals("")||order.getTel().length()<11) {
				viewholdert.telView.setText("手机号码: " + fakePhones[random.nextInt(6)]);
			}else{
				viewholdert.telView.setText("手机号码: " + order.getTel());
			}
			viewholdert.orderNoView.setText(order.getOrder_id());
		} else {
			viewholdert.telView.setVisibility(View.GONE);
			viewholdert.orderNoView.setText(order.getOrderno());
		}
		viewholdert.amountView.setText(sampleAmount[0]);

		// For gold-paid orders (is_goldpay "1") the unit view is hidden and the fraction view gets
		// a gold-coin suffix, e.g. ".50金币".
		if("1".equals(order.getIs_goldpay())){
			viewholdert.unitView.setVisibility(View.GONE);
		}else {
			viewholdert.unitView.setVisibility(View.VISIBLE);
		}

		viewholdert.amountSubView.setText("." + sampleAmount[1] + ("1".equals(order.getIs_goldpay()) ? "金币" : ""));

		// The cost text ends with a closing parenthesis in both branches; a null cost takes the
		// else branch and shows "0.00)".
		if (order.getDelivery_cost() != null || !TextUtils.isEmpty( order.getDelivery_cost())) {
			viewholdert.deliveryCostView.setText(NumberFormatUtils.formatTwoDecimals(order.getDelivery_cost()) + ")");
		} else {
			viewholdert.deliveryCostView.setText("0.00)");

		}
		// Adds up the count of every line item, skipping null or empty counts. For example, counts
		// "2", "3" and "" give 5, shown as 共5件商品 using the part before the dot. With a null or
		// empty list the count view is not set.
		if (order.getOrderLinelist() != null && order.getOrderLinelist().size() > 0) {
			int sumCount = 0;
			for (Order_item order_item : order.getOrderLinelist()) {
				String count = order_item.getCount();
				if (count != null && !"".equals(count)) {
					sumCount += Integer.parseInt(count);
				}

			}
			String[] count = NumberFormatUtils.formatTwoDecimals(sumCount + "").split("\\.");
			viewholdert.itemCountView.setText("共" + count[0] + "件商品");

		}
		
		// Statuses 8, 10 and 11 list their lines through OrderItemAdapter2, built from the whole
		// order. A null status and all other statuses use OrderListAdapter on the line list. The
		// null check comes first, so equals is never called on null.
		if (order.getStatus() == null) {
			viewholdert.itemList.setAdapter(new OrderListAdapter(context, order.getOrderLinelist(), order, false));
		} else if (order.getStatus().equals("8")||order.getStatus().equals("10")||order.getStatus().equals("11")) {
			viewholdert.itemList.setAdapter(new OrderItemAdapter2(context, order));
		} else {
			viewholdert.itemList.setAdapter(new OrderListAdapter(context, order.getOrderLinelist(), order, false));
		}


		if (itemClickEnabled) {
			// OrderItemClickListener picks the target screen from the same 8/10/11 status set used
			// just above.
			viewholdert.itemList.setOnItemClickListener(new OrderItemClickListener(this, order, position));
		}
		// The order is stored as the tag of the delete and reminder views, and
		// ReminderClickListener reads it back from the tag on click.
		viewholdert.deleteView.setTag(order);
		// New listeners are created on every bind, so each one captures this row's current
		// position and order and replaces a recycled row's old listener.
		viewholdert.deleteView.setOnClickListener(new DeleteOrderClickListener(this, position));
		viewholdert.payNowView.setOnClickListener(new PayClickListener(this, position, order));
		viewholdert.receivedView.setOnClickListener(new LogisticsClickListener(this, position));
		viewholdert.evaluateView.setOnClickListener(new EvaluateClickListener(this, position));
		viewholdert.buyAgainView.setOnClickListener(new EmptyClickListener(this));
		viewholdert.confirmView.setOnClickListener(new ReceiptClickListener(this, position));
		viewholdert.reminderView.setTag(order);
		viewholdert.reminderView.setOnClickListener(new ReminderClickListener(this, position));
		viewholdert.refundView.setOnClickListener(new OrderClickListener(this, order));
		viewholdert.trackView.setOnClickListener(new TrackClickListener(this, order));
		// Status strings choose the visible buttons: 1 pay or delete, 2 remind, 3 confirm receipt
		// or view logistics, 4 evaluate or delete, 5 delete, 8 none, 10 track, 11 delete or
		// refund. The buy-again button stays hidden in every case.
		if ("1".equals(order.getStatus())) {
			viewholdert.statusView.setText("等待买家付款");
			viewholdert.deleteView.setVisibility(View.VISIBLE);
			viewholdert.payNowView.setVisibility(View.VISIBLE);
		} else if ("2".equals(order.getStatus())) {
			viewholdert.statusView.setText("买家已付款");
			viewholdert.reminderView.setVisibility(View.VISIBLE);
		} else if ("3".equals(order.getStatus())) {
			viewholdert.statusView.setText("待收货");
			viewholdert.confirmView.setVisibility(View.VISIBLE);
			viewholdert.receivedView.setVisibility(View.VISIBLE);

		} else if ("4".equals(order.getStatus())) {
			viewholdert.statusView.setText("交易成功");
			viewholdert.evaluateView.setVisibility(View.VISIBLE);
			viewholdert.deleteView.setVisibility(View.VISIBLE);

		} else if ("5".equals(order.getStatus())) {
			viewholdert.statusView.setText("交易成功");
			viewholdert.deleteView.setVisibility(View.VISIBLE);
			viewholdert.receivedView.setVisibility(View.GONE);

		} else if ("8".equals(order.getStatus())) {
			viewholdert.receivedView.setVisibility(View.GONE);
		} else if ("10".equals(order.getStatus())) {
			viewholdert.trackView.setVisibility(View.VISIBLE);
		} else if ("11".equals(order.getStatus())) {
			viewholdert.deleteView.setVisibility(View.VISIBLE);
			viewholdert.refundView.setVisibility(View.VISIBLE);
		} else {
			viewholdert.deleteView.setVisibility(View.GONE);
			viewholdert.payNowView.setVisibility(View.GONE);
			viewholdert.receivedView.setVisibility(View.GONE);
			viewholdert.evaluateView.setVisibility(View.GONE);
			viewholdert.buyAgainView.setVisibility(View.GONE);
			viewholdert.confirmView.setVisibility(View.GONE);

			viewholdert.timeLayout.setVisibility(View.GONE);
		}


		return view;
	}



	/**
	 * Sends the order id, passed through Signer.urlEncode, as md5confirmReceipt. On success
	 * ConfirmReceiptCallback removes the row at this position. This is reached only from the
	 * dialog's OK button through callConfirmReceipt.
	 */
	private void confirmReceipt(int position){//确认收货
		OkOrder order=items.get(position);
		VolleyUtils.ResponseCallback callback = new ConfirmReceiptCallback(this, position);
		Map<String, String> params = new HashMap<>();
		params.put("md5confirmReceipt", Signer.urlEncode(order.getOrder_id()));
		VolleyUtils.postWithLoading(context, "http://app.shop.example/ttt/ProductCategoryEvent/confirmReceipt", params,callback,true);
	}
	/**
	 * Builds the confirm-receipt dialog from the delete layout with its own title and warning.
	 * Cancel only dismisses it; OK dismisses it and then confirms the order at this position.
	 */
	final void showReceiptDialog(final int position){
		View dialogView = View.inflate(context, R.layout.dialog_delete, null);
		TextView tvTitle=(TextView)dialogView.findViewById(R.id.tv_title);
		TextView tvDes=(TextView)dialogView.findViewById(R.id.tv_des);
		TextView tvExit=(TextView)dialogView.findViewById(R.id.tv_exit);
		TextView tvOk=(TextView)dialogView.findViewById(R.id.tv_ok);
		tvTitle.setText("亲，确认收到货了？");
		tvDes.setText("小心钱货两空哦！别点错哦~");
		final MyDialog mDialog = new MyDialog(context, 0, 0,
				dialogView, R.style.dialog_cusor);
		tvExit.setOnClickListener(new ReceiptDialogCancelListener(this, mDialog));

		tvOk.setOnClickListener(new ReceiptDialogOkListener(this, mDialog, position));
		mDialog.show();
	}


	/**
	 * 删除订单
	 *
	 * @param index
	 */
	private void deleteOrder(int index, OkOrder order) {
		// The callback reads the order at index now, before the request is sent, and removes that
		// same object on success.
		VolleyUtils.ResponseCallback callback = new DeleteOrderCallback(this, index);
		Map<String, String> params = new HashMap<>();
		params.put("md5deleteOrder", Signer.urlEncode(order.getOrder_id()));
		VolleyUtils.postWithLoading(context, "http://app.shop.example/ttt/UserCenterEvent/deleteOrder", params,callback,true);
	}

	/**
	 * Same layout and dialog style as the receipt dialog, but with delete texts. The order is
	 * passed on so the OK listener can send its id without looking it up again.
	 */
	final void showDeleteDialog(final int position, final OkOrder order){
		View dialogView = View.inflate(context, R.layout.dialog_delete, null);
		TextView tvTitle=(TextView)dialogView.findViewById(R.id.tv_title);
		TextView tvDes=(TextView)dialogView.findViewById(R.id.tv_des);
		TextView tvExit=(TextView)dialogView.findViewById(R.id.tv_exit);
		TextView tvOk=(TextView)dialogView.findViewById(R.id.tv_ok);
		tvTitle.setText("亲，确认删除订单？");
		tvDes.setText("删除之后不可恢复哦！");
		final MyDialog mDialog = new MyDialog(context, 0, 0,
				dialogView, R.style.dialog_cusor);
		tvExit.setOnClickListener(new DeleteDialogCancelListener(this, mDialog));

		tvOk.setOnClickListener(new DeleteDialogOkListener(this, mDialog, position, order));
		mDialog.show();
	}

	/**
	 * Unlike confirm and delete, the parameter is built by Signer.sign from the order id and the
	 * current user's id, so MyApplication.currentUser must be set. The reply only shows a toast
	 * and leaves the list unchanged.
	 */
	final void remindOrder(int position, OkOrder order) {
		VolleyUtils.ResponseCallback callback = new ReminderCallback(this);
		Map<String, String> params = new HashMap<>();

		params.put("md5orderReminder", Signer.sign(order.getOrder_id(),MyApplication.currentUser.getUser_id()));
		VolleyUtils.postWithLoading(context, "http://app.shop.example/ttt/ReflectEvent/orderReminder", params,callback,true);
	}


}
