/*
 * Single-choice list of return reasons. Each row shows a title and a radio image that follows the
 * item's is_check flag, and setCheckedPosition sets those flags so that at most one item is
 * checked.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ReturnProductDesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货原因Adapter
 * 
 */

public class ReturnReasonAdapter extends BaseAdapter {

	private List<ReturnProductDesItem> items = new ArrayList<ReturnProductDesItem>();
	private Context context;

	public ReturnReasonAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(List<ReturnProductDesItem> items) {
		// Keeps the caller's list, so the check flags set below change the caller's items too.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setCheckedPosition(int position) {
		// Every item is set: true only at position, false everywhere else, so a position outside
		// the list leaves all items unchecked. With 3 items and position 1, the flags become
		// false, true, false.
		for (int i = 0; i < items.size(); i++) {
			if (i == position) {
				items.get(i).setIs_check(true);
			} else {
				items.get(i).setIs_check(false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReturnReasonHolder holder;
		if (convertView == null) {
			holder = new ReturnReasonHolder();
			convertView = View.inflate(context, R.layout.item_return_product,
					null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.flagImage = (ImageView) convertView.findViewById(R.id.iv_flag);
			convertView.setTag(holder);
		} else {
			holder = (ReturnReasonHolder) convertView.getTag();
		}

		ReturnProductDesItem item = items.get(position);
		holder.titleText.setText(item.getTitle());

		// The radio image is set from the flag on every bind, so recycled rows show the correct
		// state.
		if (item.isIs_check()) {
			holder.flagImage
					.setImageResource(R.drawable.mall1208_content_radio_h);
		} else {
			holder.flagImage
					.setImageResource(R.drawable.mall1208_content_radio_n);
		}
		return convertView;
	}

	public class ReturnReasonHolder {
		public TextView titleText;
		public ImageView flagImage;
	}

}
