/*
 * Shows products as cards with an image, a name, a sale price, a struck-through original price and
 * a button. Taps on the button go to the caller's onItemClickListener1 together with the product
 * and the button view. Card sizes come from the width given at construction: each card and its
 * square image take half of that width less 10 pixels. setData replaces the product list and
 * addData extends it, and both refresh the view.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommoditySubclassListAcapter extends BaseAdapter {

	private Context context;
	private List<TimeLimitShop> data = new ArrayList<>();
	private int Width;

	private onItemClickListener1 listener;

	public CommoditySubclassListAcapter(Context context, List<TimeLimitShop> data, onItemClickListener1 listener, int Width) {
		// A null list becomes an empty one, so getCount works before any data is set.
		this.data = data == null ? new ArrayList<TimeLimitShop>() : data;
		this.context = context;
		this.listener = listener;
		this.Width = Width;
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

	public void setData(List<TimeLimitShop> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to the current list, which is the caller's own list when one was passed in.
	 */
	public void addData(List<TimeLimitShop> data) {
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public Map<Integer, Boolean> TAG;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TimeLimitShop commoditySubclassListModel = data.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.commodity_subclass_gridview, null);
			viewHolder.iv_my_collect_image = (ImageView) convertView.findViewById(R.id.iv_my_collect_image);
			viewHolder.tv_my_collect_title = (TextView) convertView.findViewById(R.id.tv_my_collect_title);
			viewHolder.tv_my_collect_nomey1 = (TextView) convertView.findViewById(R.id.tv_my_collect_nomey1);
			viewHolder.tv_my_collect_nomey2 = (TextView) convertView.findViewById(R.id.tv_my_collect_nomey2);
			viewHolder.tv_my_collect_get = (TextView) convertView.findViewById(R.id.tv_my_collect_get);
			viewHolder.commodity_layout = (LinearLayout) convertView.findViewById(R.id.commodity_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageHelper.getInstance().displayImage(commoditySubclassListModel.getImage(), viewHolder.iv_my_collect_image);
		// The sale price gets ￥ before it and 元 after it, so 19.9 gives "￥19.9元"; the original
		// price gets only 元.
		viewHolder.tv_my_collect_nomey1.setText("￥"
				+ commoditySubclassListModel.getReal_price() + "元");
		viewHolder.tv_my_collect_nomey2.setText(commoditySubclassListModel.getOriginal_price() + "元");
		// Strike-through is added to the existing paint flags.
		viewHolder.tv_my_collect_nomey2.setPaintFlags(viewHolder.tv_my_collect_nomey2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.tv_my_collect_title.setText(commoditySubclassListModel
				.getName());
		// The listener is replaced on each bind so it reports this position's product, not the one
		// the recycled card showed before.
		viewHolder.tv_my_collect_get.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.addShopping(data.get(position), v);
			}
		});
		
		ViewGroup.LayoutParams layout_commodity = viewHolder.commodity_layout
				.getLayoutParams();
		// With a Width of 720, we is 350: the card is 350 wide, and its image fills the card's
		// width at a height of 350. The min and max sizes hold the image to the same square.
		int we = Width / 2 - 10;
		viewHolder.iv_my_collect_image.setMinimumWidth(we);
		viewHolder.iv_my_collect_image.setMinimumHeight(we);
		viewHolder.iv_my_collect_image.setMaxWidth(we);
		viewHolder.iv_my_collect_image.setMaxHeight(we);

		layout_commodity.width = we;
		ViewGroup.LayoutParams layoutParams2 = viewHolder.iv_my_collect_image.getLayoutParams();
		layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams2.height = we;
		viewHolder.iv_my_collect_image.setLayoutParams(layoutParams2);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tv_my_collect_title.getLayoutParams();
		// The top margin is in raw pixels, not dp.
		params.topMargin = 4;
		return convertView;
	}

	/**
	 * Callback for the card's button; it receives the product and the tapped view.
	 */
	public interface onItemClickListener1 {
		void addShopping(TimeLimitShop data, View v);
	}

	class ViewHolder {
		ImageView iv_my_collect_image;
		TextView tv_my_collect_title;
		TextView tv_my_collect_nomey1;
		TextView tv_my_collect_nomey2;
		TextView tv_my_collect_get;
		public LinearLayout commodity_layout;
	}

}
