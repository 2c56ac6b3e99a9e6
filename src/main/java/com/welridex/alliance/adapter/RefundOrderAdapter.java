/*
 * Backs the refund-order list. Each row shows the order number, the amount split into integer and
 * decimal parts, a nested list of line items, and action buttons chosen by order status. Small
 * listener classes call back into the adapter through its package-visible fields: the orders list,
 * the context, and one Intent shared by every navigation. A delete runs showDeleteDialog; on
 * confirm, deleteOrder posts a signed order id, and DeleteOrderCallBack removes the order and
 * redraws the list.
 */
package com.welridex.alliance.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 退款订单
 * 
 */

public class RefundOrderAdapter extends BaseAdapter {

	/**
	 * Package-visible so that the listener and callback classes can read rows and remove them.
	 */
	List<OkOrder> orders = new ArrayList<OkOrder>();;
	Context context;
	/**
	 * One Intent reused by the row listeners. TrackingClickListener replaces it with a new one;
	 * the other listeners add extras to whichever Intent is there.
	 */
	Intent intent = new Intent();

	public RefundOrderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOrders(List<OkOrder> orders) {
		// Keeps the caller's list itself, so later removals by the delete callback are seen by the
		// caller too.
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RefundOrderHolder refundOrderHolder;
		if (convertView == null) {
			refundOrderHolder = new RefundOrderHolder();
			convertView = View.inflate(context, R.layout.item_refund, null);
			refundOrderHolder.orderNo = (TextView) convertView.findViewById(R.id.tv_bh);
			refundOrderHolder.statusText = (TextView) convertView.findViewById(R.id.tv_static);
			refundOrderHolder.amountInt = (TextView) convertView.findViewById(R.id.tv_count_jy);
			refundOrderHolder.amountDecimal = (TextView) convertView.findViewById(R.id.tv_count_jy2);
			refundOrderHolder.refundAmount = (TextView) convertView.findViewById(R.id.tv_count_tk);
			refundOrderHolder.subList = (ListView) convertView.findViewById(R.id.lv_sub);
			refundOrderHolder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
			refundOrderHolder.refundAllButton = (TextView) convertView.findViewById(R.id.tv_quankuan);
			refundOrderHolder.trackButton = (TextView) convertView.findViewById(R.id.tv_txwl);
			refundOrderHolder.viewLogisticsButton = (TextView) convertView.findViewById(R.id.tv_ckwl);
			convertView.setTag(refundOrderHolder);
		} else {
			refundOrderHolder = (RefundOrderHolder) convertView.getTag();
		}
		refundOrderHolder.statusText.setVisibility(View.GONE);
		OkOrder order = orders.get(position);

		String[] aString = NumberFormatUtils.formatTwoDecimals(order.getAmount()).split("\\.");
		refundOrderHolder.orderNo.setText(order.getOrderno());
		refundOrderHolder.amountInt.setText(aString[0]);
		refundOrderHolder.amountDecimal.setText("." + aString[1]);

		refundOrderHolder.refundAmount.setText("￥0.0");

		// A new OrderItemAdapter2 is bound on every getView call, so the nested list shows this
		// order's lines even in a recycled row.
		refundOrderHolder.subList.setAdapter(new OrderItemAdapter2(context, order));

		// All four buttons are hidden first, so a recycled row keeps no buttons from another
		// status. Status 8, 10 or 11 then shows its own buttons; any other status shows none.
		refundOrderHolder.deleteButton.setVisibility(View.GONE);
		refundOrderHolder.refundAllButton.setVisibility(View.GONE);
		refundOrderHolder.trackButton.setVisibility(View.GONE);
		refundOrderHolder.viewLogisticsButton.setVisibility(View.GONE);
		
		if (order.getStatus().equals("8")) { // 查看物流
			refundOrderHolder.viewLogisticsButton.setVisibility(View.VISIBLE);
		} else if (order.getStatus().equals("10")) { // 填写物流
			refundOrderHolder.trackButton.setVisibility(View.VISIBLE);
		} else if (order.getStatus().equals("11")) { // 删除 + 退款去向
			refundOrderHolder.deleteButton.setVisibility(View.VISIBLE);
			refundOrderHolder.refundAllButton.setVisibility(View.VISIBLE);
		}

		// The listeners are rebuilt on each bind so that they capture this row's position and
		// order. A sub-list tap opens the return-product info screen, delete opens the confirm
		// dialog, refund-all opens MoneyWhereActivity, the track button opens LogisticsActivity,
		// and the view-logistics button opens a tracking web page.
		refundOrderHolder.subList.setOnItemClickListener(new RefundOrderItemClickListener(this, position));
		refundOrderHolder.deleteButton.setOnClickListener(new RefundDeleteClickListener(this, position, order));
		refundOrderHolder.refundAllButton.setOnClickListener(new MoneyWhereClickListener(this, order));
		refundOrderHolder.trackButton.setOnClickListener(new RefundLogisticsClickListener(this, order));
		refundOrderHolder.viewLogisticsButton.setOnClickListener(new TrackingClickListener(this, order));
		return convertView;
	}

	class RefundOrderHolder {
		public TextView orderNo;
		public TextView statusText;
		public TextView amountInt;
		public TextView amountDecimal;
		public TextView refundAmount;
		public TextView deleteButton;
		public TextView refundAllButton;
		public TextView trackButton;
		public TextView viewLogisticsButton;
		public ListView subList;
	}

	/**
	 * Builds the confirmation dialog from a custom layout. Its exit button only dismisses it; its
	 * ok button dismisses it and calls deleteOrder with the same position and order.
	 */
	final void showDeleteDialog(final int position, final OkOrder order) {
		View view = View.inflate(context, R.layout.dialog_delete, null);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView des = (TextView) view.findViewById(R.id.tv_des);
		TextView exit = (TextView) view.findViewById(R.id.tv_exit);
		TextView ok = (TextView) view.findViewById(R.id.tv_ok);
		title.setText("亲，确认删除订单？");
		des.setText("删除之后不可恢复哦！");

		final MyDialog myDialog = new MyDialog(context, 0, 0, view, R.style.dialog_cusor);

		exit.setOnClickListener(new DismissClickListener(this, myDialog));
		ok.setOnClickListener(new ConfirmDeleteClickListener(this, myDialog, position, order));
		myDialog.show();
	}

	/**
	 * Posts the signed order id with a retry count of 0, so a failed delete is not sent again by
	 * the library. The callback reads orders.get(position) at the moment it is built here, while
	 * the order argument is used only for signing.
	 */
	final void deleteOrder(int position, OkOrder order) {
		final ProgressDialog pd = ProgressDialog.show(context, null, "正在加载，请稍候...", false);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.configRequestExecutionRetryCount(0);
		finalHttp.configCharset("UTF-8");
		AjaxParams params = new AjaxParams();
		String md5 = Signer.sign(order.getOrder_id());
		params.put("md5deleteOrder", md5);
		finalHttp.post("http://app.shop.example/ttt/UserCenterEvent/deleteOrder", params, new DeleteOrderCallBack(this, pd, position));

	}
}
