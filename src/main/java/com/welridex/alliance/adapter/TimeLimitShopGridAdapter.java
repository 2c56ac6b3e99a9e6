/*
 * Product grid adapter in which each cell shows a square image, a name, a price and a monthly
 * sales line. Views are looked up once per inflated cell and kept in a holder stored as the cell's
 * tag.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

public class TimeLimitShopGridAdapter extends BaseListAdapter<TimeLimitShop> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeLimitShopViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TimeLimitShopViewHolder();
			convertView = View.inflate(getContext2(), R.layout.item_home_grid_item, null);
			viewHolder.imageView = (MyImageView) convertView.findViewById(R.id.iv_img);
			// Ratio 1 is set only when the cell is created, and recycled cells keep it.
			viewHolder.imageView.setRatio(1);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.salesText = (TextView) convertView.findViewById(R.id.tv_number);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (TimeLimitShopViewHolder) convertView.getTag();
		}
		// Every text and the image are rebound on each call, so recycled cells never keep the
		// previous product.
		TimeLimitShop entity = getItemAt(position);
		viewHolder.nameText.setText(entity.getName());
		viewHolder.priceText.setText(entity.getReal_price());
		// The sales line reads 月销 + count + 笔, so a count of 12 shows 月销12笔.
		viewHolder.salesText.setText("月销" + entity.getNum() + "笔");
		ImageLoader.getInstance().display(entity.getImage(), viewHolder.imageView);
		return convertView;
	}
	
	class TimeLimitShopViewHolder {
		MyImageView imageView;
		TextView nameText;
		TextView priceText;
		TextView salesText;
	}
}
