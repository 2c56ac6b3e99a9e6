/*
 * Shows refund orders, one row per OkOrder: order number, amount split into integer and decimal
 * parts, a nested list of its lines, and action buttons chosen by order status. The buttons open
 * other screens with the order as an extra or open a logistics query page. One button, after a
 * confirmation dialog, sends a signed delete request. A successful delete response removes the row
 * from the list and refreshes it. After setData the list is shared with the caller, because the
 * same reference is kept and later changed by delete.
 */
package com.welridex.alliance.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.LogisticsActivity;
import com.welridex.alliance.activity.MoneyWhereActivity;
import com.welridex.alliance.activity.ReturnProductInfoActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MyDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class RefundAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount is zero before setData is called.
	 */
	private List<OkOrder> data = new ArrayList<OkOrder>();
	private Context ctx;

	public RefundAdapter(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 清空原来的数据，只保留新的数据
	 *
	 * @param data
	 */
	public void setData(List<OkOrder> data) {
		// The caller's list is kept by reference, not copied, so a row removed after a delete also
		// disappears from that list.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_refund, null);

			holder.tv_bh = (TextView) convertView.findViewById(R.id.tv_bh);
			holder.tv_static = (TextView) convertView
					.findViewById(R.id.tv_static);
			holder.tv_count_jy = (TextView) convertView
					.findViewById(R.id.tv_count_jy);
			holder.tv_count_jy2 = (TextView) convertView
					.findViewById(R.id.tv_count_jy2);
			holder.tv_count_tk = (TextView) convertView
					.findViewById(R.id.tv_count_tk);
			holder.lv_sub = (ListView) convertView.findViewById(R.id.lv_sub);

			holder.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);
			holder.tv_quankuan = (TextView) convertView
					.findViewById(R.id.tv_quankuan);
			holder.tv_txwl = (TextView) convertView
					.findViewById(R.id.tv_txwl);
			holder.tv_ckwl = (TextView) convertView
					.findViewById(R.id.tv_ckwl);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_static.setVisibility(View.GONE);

		final OkOrder item = data.get(position);
		// The formatted amount must contain a dot, or price[1] throws; "128.00" is shown as "128"
		// and ".00".
		String[] price = NumberFormatUtils.towString(item.getAmount()).split(
				"\\.");
		holder.tv_bh.setText(item.getOrderno());
		holder.tv_count_jy.setText(price[0]);
		holder.tv_count_jy2.setText("." + price[1]);

		// The refund total is always shown as a fixed zero here.
		holder.tv_count_tk.setText("￥0.0");

		// A new sub-adapter is built on every bind, so the nested list shows this order's lines
		// even in a recycled row.
		RefundItemAdapter subAdapter = new RefundItemAdapter(ctx, item);

		holder.lv_sub.setAdapter(subAdapter);
		// All four action buttons are hidden first because a recycled row may still show buttons
		// from another status; the checks below turn on only this order's buttons, and any status
		// other than 8, 10 or 11 leaves none.
		holder.tv_delete.setVisibility(View.GONE);
		holder.tv_quankuan.setVisibility(View.GONE);
		holder.tv_txwl.setVisibility(View.GONE);
		holder.tv_ckwl.setVisibility(View.GONE);

		// 按订单状态显示对应的操作按钮
		if (item.getStatus().equals("8")){
			// Status "8" shows only tv_ckwl; getStatus must not be null, since equals is called on
			// it.
			holder.tv_ckwl.setVisibility(View.VISIBLE);
		}
		else if (item.getStatus().equals("10")){
			// Status "10" shows only tv_txwl.
			holder.tv_txwl.setVisibility(View.VISIBLE);
		}
		else if (item.getStatus().equals("11")){
			// Status "11" shows both tv_delete and tv_quankuan.
			holder.tv_delete.setVisibility(View.VISIBLE);
			holder.tv_quankuan.setVisibility(View.VISIBLE);
		}

		// Tapping any line of the nested list opens ReturnProductInfoActivity with the whole
		// order, looked up by this row's position when the tap happens.
		holder.lv_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
									long id) {
				// intent is one field shared by every handler in this adapter; only the tv_ckwl
				// handler replaces it with a new Intent before filling it.
				intent.setClass(ctx, ReturnProductInfoActivity.class);
				intent.putExtra("order", (Serializable) data.get(position));
				ctx.startActivity(intent);
			}
		});

		holder.tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogDelete(position, item);
			}
		});

		holder.tv_quankuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.setClass(ctx, MoneyWhereActivity.class);
				intent.putExtra("order", item);
				ctx.startActivity(intent);
			}
		});

		holder.tv_txwl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.setClass(ctx, LogisticsActivity.class);
				intent.putExtra("order", item);
				ctx.startActivity(intent);
			}
		});

		holder.tv_ckwl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new Intent here carries no extras from other handlers. The page address is
				// built from the order's delivery short name and number, then shown in
				// WebActivity1 under a logistics-query title.
				intent = new Intent();
				intent.putExtra("title", "物流查询");
				intent.putExtra("url",
						"http://m.kuaidi100.com/index_all.html?type="
								+ item.getDelivery_shortname() + "&postid="
								+ item.getDelivery_no());
				intent.setClass(ctx, WebActivity1.class);
				ctx.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Created once with the adapter and reused by the click handlers set in getView.
	 */
	private Intent intent = new Intent();

	/**
	 * Builds a confirm dialog from dialog_delete. Cancel only dismisses it; confirm dismisses it
	 * and then calls delete with the same position and order.
	 */
	private void showDialogDelete(final int position, final OkOrder delete_item) {
		View view = View.inflate(ctx, R.layout.dialog_delete, null);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
		TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

		tv_title.setText("亲，确认删除订单？");
		tv_des.setText("删除之后不可恢复哦！");

		final MyDialog builder = new MyDialog(ctx, 0, 0, view, R.style.dialog_cusor);

		tv_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();

				delete(position, delete_item);
			}
		});

		builder.show();

	}

	private void delete(final int position, OkOrder delete_item) {
		// The progress dialog appears at once, and both onFailure and onSuccess cancel it.
		final ProgressDialog progressDialog = ProgressDialog.show(ctx, null,
				"正在加载，请稍候...", false);

		FinalHttp fh = new FinalHttp();
		// With zero retries, a failed post is reported once through onFailure instead of being
		// resent.
		fh.configRequestExecutionRetryCount(0);
		fh.configCharset("UTF-8");
		AjaxParams ap = new AjaxParams();

		// The only request parameter is the order id passed through Signer.sign.
		ap.put("md5deleteOrder", Signer.sign(delete_item.getOrder_id()));

		fh.post("http://api.example/ttt/UserCenterEvent/deleteOrder", ap,
				new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A network failure shows a hint to check the network.
						T.showLong(ctx, "请检查网络");
						progressDialog.cancel();
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);

						progressDialog.cancel();
						try {
							Type type = new TypeToken<Result>() {
							}.getType();
							// The body is parsed into Result. A parse error is only printed, so no
							// toast appears and the row stays.
							Result result = (Result) JsonUtils.getObject(t,
									type);
							if (result.isSuccess()) {
								ToastUtils.showMessage(ctx,
										result.getMessage());
								// position was captured when the row was bound; the entry at that
								// index is removed and the list redrawn.
								data.remove(position);
								notifyDataSetChanged();
							} else {
								ToastUtils.showMessage(ctx,
										result.getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	class ViewHolder {
		public TextView tv_bh;// 编号
		public TextView tv_static;// 状态名称
		public TextView tv_count_jy;// 消费总数
		public TextView tv_count_jy2;// 消费总数.小数
		public TextView tv_count_tk;// 退款总数
		public ListView lv_sub;// 子项
		public TextView tv_delete;
		public TextView tv_quankuan;
		public TextView tv_txwl;
		public TextView tv_ckwl;

	}
}
