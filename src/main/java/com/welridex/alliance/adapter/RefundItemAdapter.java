/*
 * Lists the lines of one OkOrder inside a refund row: image, name, spec text, count prefixed with
 * x, amount and a status label. The adapter works directly on the order's own line list, so
 * setData and clear also change that order's list.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundItemAdapter extends BaseAdapter {
	private List<Order_item> data = new ArrayList<Order_item>();
	private Context ctx;
	private OkOrder order;

	public RefundItemAdapter(Context ctx, OkOrder order) {
		this.ctx = ctx;
		this.order = order;
		// The order's list is used by reference; if getOrderLinelist returns null, getCount
		// throws.
		this.data = order.getOrderLinelist();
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
	 * 在原来的数据后追加新的数据
	 *
	 * @param data
	 */
	public void setData(List<Order_item> data) {
		// Appends to the list it shares with the order.
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		// Empties the order's own line list, not a copy.
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_refund_sub, null);

			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Order_item listItem = data.get(position);

		// With no image the drawable is cleared, so a recycled row does not keep another line's
		// picture.
		if (!TextUtils.isEmpty(listItem.getImage())) {
			ImageHelper.getInstance().displayImage(listItem.getImage(), holder.iv_logo);
		} else {
			holder.iv_logo.setImageDrawable(null);
		}

		holder.tv_name.setText(listItem.getName());
		holder.tv_gg.setText(listItem.getSpecStr());
		holder.tv_number.setText("x" + listItem.getCount());
		// Appending "" turns the amount into text for setText.
		holder.tv_price.setText(listItem.getAmount() + "");

		// Status "1" reads as returning, "2" as failed and "0" as refund succeeded. Null or any
		// other value leaves the label empty, which also clears text left by a recycled row.
		String status = listItem.getStatus();
		if (status == null) {
			holder.tv_des.setText("");
		} else if (status.equals("1")) {
			holder.tv_des.setText("退换中");
		} else if (status.equals("2")) {
			holder.tv_des.setText("失败");
		} else if (status.equals("0")) {
			holder.tv_des.setText("退款成功");
		} else {
			holder.tv_des.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		public ImageView iv_logo;
		public TextView tv_name;
		public TextView tv_gg;
		public TextView tv_price;
		public TextView tv_number;
		public TextView tv_des;
	}

}
