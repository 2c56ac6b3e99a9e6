/*
 * Lists the line items of one order inside a refund-order row. Each row shows the item image,
 * name, spec text, count, amount and a refund-status label. The item list is taken from the order
 * at construction, and recycled row views carry their OrderItemHolder in the view tag, so child
 * views are looked up only once.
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
import com.welridex.alliance.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter2 extends BaseAdapter {

	private List<Order_item> orderLines = new ArrayList<Order_item>();
	private Context context;
	private OkOrder order;

	public OrderItemAdapter2(Context context, OkOrder order) {
		this.context = context;
		this.order = order;
		// Replaces the empty default list with the order's own line list, so the adapter reads
		// that list directly.
		orderLines = order.getOrderLinelist();
	}

	@Override
	public int getCount() {
		return orderLines.size();
	}

	@Override
	public Object getItem(int position) {
		return orderLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderItemHolder holder;
		if (convertView == null) {
			holder = new OrderItemHolder();

			convertView = View.inflate(context, R.layout.item_refund_sub, null);

			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.specText = (TextView) convertView.findViewById(R.id.tv_gg);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}

		Order_item item = orderLines.get(position);

		if (!TextUtils.isEmpty(item.getImage())) {
			ImageLoader.getInstance().display(item.getImage(), holder.logoImage);
		} else {
			// Clears the drawable so that a recycled row does not keep the previous item's image.
			holder.logoImage.setImageDrawable(null);
		}
		holder.nameText.setText(item.getName());
		holder.specText.setText(item.getSpecStr());
		// A count of 3 shows as "x3"; the amount is turned into text by string concatenation.
		holder.numberText.setText("x" + item.getCount());
		holder.priceText.setText("" + item.getAmount());

		String status = item.getStatus();
		// Maps status codes to labels: "1" means return or exchange in progress, "2" means failed
		// and "0" means refund succeeded. Null or any other code gives empty text, so a recycled
		// row shows no stale label.
		if (status == null) {
			holder.statusText.setText("");
		} else if (status.equals("1")) {
			holder.statusText.setText("退换中");
		} else if (status.equals("2")) {
			holder.statusText.setText("失败");
		} else if (status.equals("0")) {
			holder.statusText.setText("退款成功");
		} else {
			holder.statusText.setText("");
		}
		return convertView;
	}

	class OrderItemHolder {
		public ImageView logoImage;
		public TextView numberText;
		public TextView nameText;
		public TextView specText;
		public TextView priceText;
		public TextView statusText;
	}
}
