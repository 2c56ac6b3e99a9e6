/*
 * List adapter that renders vending machine products: each row gets a thumbnail loaded without
 * caching, the name, the single price, the stock count and an optional discount label. Rows are
 * recycled through a holder stored in the view tag.
 */
package com.welridex.alliance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MachineProductBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

public class MachineProductAdapter extends BaseListAdapter<MachineProductBean> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MachineProductHolder holder;
		if (convertView == null) {
			holder = new MachineProductHolder();
			// Inflating against the parent with attachToRoot false keeps the item root's layout
			// parameters without adding it to the list yet.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_vending_machine, parent, false);
			holder.imageView = (MyImageView) convertView
					.findViewById(R.id.img);
			holder.imageContainer = convertView
					.findViewById(R.id.fl_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.price);
			holder.stockText = (TextView) convertView
					.findViewById(R.id.num);
			holder.badgeView = convertView.findViewById(R.id.qh);
			holder.discountText = (TextView) convertView.findViewById(R.id.discount);
			// The 1f ratio is set once at inflation, so reused rows keep it.
			holder.imageView.setRatio(1f);
			convertView.setTag(holder);
		}else {
			holder = (MachineProductHolder) convertView.getTag();
		}
		MachineProductBean bean = items.get(position);
		ImageLoader.getInstance().displayNoCache(bean.getThumb(), holder.imageView, R.drawable.no_img);
		holder.titleText.setText(bean.getProductName());
		// Concatenating with an empty string turns the price into text whatever its numeric type.
		holder.priceText.setText(bean.getSinglePrice()+"");
		holder.stockText.setText("库存：" + bean.getStockSum());
		// A missing or "0" discount hides the label; any other value, e.g. "8.5", is shown as the
		// raw string.
		if (bean.getDiscount() == null || "0".equals(bean.getDiscount())) {
			holder.discountText.setVisibility(View.GONE);
		} else {
			holder.discountText.setVisibility(View.VISIBLE);
			holder.discountText.setText(bean.getDiscount());
		}
		return convertView;
	}
	
	public class MachineProductHolder {
		public MyImageView imageView;
		TextView titleText;
		TextView priceText;
		TextView stockText;
		public View badgeView;
		public View imageContainer;
		TextView discountText;
	}
}
