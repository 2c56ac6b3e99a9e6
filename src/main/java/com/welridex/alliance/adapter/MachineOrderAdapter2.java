/*
 * Shows machine pickup orders with thumbnail, time, total, quantity, address and status. Tapping
 * an order's address area opens MapActivity for that order. The adapter itself is the click
 * listener: each bind stores the row position in the address view's tag, and onClick reads it back
 * to fetch the order.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MapActivity;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.UiHelper2;

public class MachineOrderAdapter2 extends BaseListAdapter<MachineOrderListBean> implements View.OnClickListener
{

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{

			MachineOrderHolder holder = new MachineOrderHolder();
			convertView = View.inflate(parent.getContext(), R.layout.item_machine_order_list, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.addressClick = convertView.findViewById(R.id.address_click);
			// Attached once per inflated view. The position tag set on every bind keeps a recycled
			// view pointing at the row it now shows.
			holder.addressClick.setOnClickListener(this);
			convertView.setTag(holder);
		}

		MachineOrderHolder holder = (MachineOrderHolder) convertView.getTag();

		MachineOrderListBean item = getItemAt(position);

		ImageLoader.getInstance().displayWithSize(item.getThumb(), holder.image, R.drawable.no_img);
		holder.nameView.setText(item.getProductName());
		holder.timeView.setText(item.getOutTime());
		holder.priceView.setText("总价：￥" + item.getOrderMoney());
		holder.numView.setText("数量：" + item.getBuyNumber());
		holder.addressView.setText(item.getAddress());
		holder.addressClick.setTag(position);

		// Statuses 0, 1, 3, 4 and 5 each set their own label and text color. Status 0 uses
		// green10, 1 uses spokesman_desc, and 3 to 5 share e00f0f.
		switch (item.getStatus())
		{
		case 0:
			holder.statusView.setTextColor(UiHelper2.getInstance().getColor2(R.color.green10));
			holder.statusView.setText("待取货");
			break;
		case 1:
			holder.statusView.setTextColor(UiHelper2.getInstance().getColor2(R.color.spokesman_desc));
			holder.statusView.setText("已取货");
			break;
		case 3:
			holder.statusView.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
			holder.statusView.setText("已失效");
			break;
		case 4:
			holder.statusView.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
			holder.statusView.setText("已扫码");
			break;
		case 5:
			holder.statusView.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
			holder.statusView.setText("联系店家取货");
			break;
		}

		return convertView;
	}

	class MachineOrderHolder
	{
		ImageView image;
		TextView timeView;
		TextView nameView;
		TextView priceView;
		TextView numView;
		TextView statusView;
		TextView addressView;
		View addressClick;
	}

	@Override
	public void onClick(View v)
	{
		// The tag is the boxed Integer position set in getView.
		int pos = (Integer) v.getTag();

		MachineOrderListBean data = getItemAt(pos);
		// FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the context
		// getContext2 returns instead of from the list's own activity.
		Intent intent = new Intent(getContext2(), MapActivity.class);
		// The whole order bean travels to MapActivity under the "data" key.
		intent.putExtra("data", data);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext2().startActivity(intent);
	}

}
