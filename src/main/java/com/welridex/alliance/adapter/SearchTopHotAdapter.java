/*
 * Supplies the images of the hot items shown at the top of search. Each row only loads one
 * TimeLimitShop's image into its ImageView, and rows are recycled through a ViewHolder.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchTopHotAdapter extends BaseAdapter {

	/**
	 * Starts empty so the list shows nothing before setData_top_hot is called.
	 */
	private List<TimeLimitShop> data_top_hot = new ArrayList<TimeLimitShop>();
	private Context ctx;

	public SearchTopHotAdapter(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return data_top_hot.size();
	}

	@Override
	public Object getItem(int position) {
		return data_top_hot.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData_top_hot(List<TimeLimitShop> data_top_hot) {
		// Replaces the list by reference rather than copying it, then redraws; a null list would
		// make getCount throw.
		this.data_top_hot = data_top_hot;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_home_search_top_hot,
					null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		holder.iv.measure(0,0);
		holder.iv.getMeasuredWidth();

		TimeLimitShop item = data_top_hot.get(position);

		// Every bind reloads the image, so a recycled row shows the current item's picture.
		ImageHelper.getInstance().displayImage(item.getImage(), holder.iv);


		return convertView;
	}

	class ViewHolder {
		ImageView iv;
	}
}
