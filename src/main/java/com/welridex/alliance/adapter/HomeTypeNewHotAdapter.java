/*
 * Lists TimeLimitShop products, each with an image, name, a price formatted by NumberFormatUtils
 * and the getNum value in tv_top. The screen width is read once in the constructor, and each
 * image's height is set to half of it when its view is first created. setData replaces the list
 * and binds the rows again.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeNewHotAdapter extends BaseAdapter {
	private Context ctx;
	private List<TimeLimitShop> data = new ArrayList<TimeLimitShop>();
	private int width;
	
	public HomeTypeNewHotAdapter(Context ctx) {
		this.ctx = ctx;
		width = ScreenUtils.getScreenWidth(ctx);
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
	 * The caller's list is kept by reference, so later changes to it appear only after another
	 * notifyDataSetChanged.
	 */
	public void setData(List<TimeLimitShop> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(ctx, R.layout.item_home_type_new_hot, null);
			holder.iv = (ImageView) view.findViewById(R.id.iv);
			holder.fl = view.findViewById(R.id.fl);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_top = (TextView) view.findViewById(R.id.tv_top);
			// On a 1080 px screen each image is 540 px high. It is set only when the view is
			// created; reused views keep their layout params.
			holder.iv.getLayoutParams().height = width/2;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// position comes from the list view and stays below getCount, which is the size of this
		// same list.
		TimeLimitShop item = data.get(position);
		ImageHelper.getInstance().displayImage(item.getImage(), holder.iv);
		holder.tv_name.setText(item.getName());
		holder.tv_price.setText("￥"+NumberFormatUtils.towString(item.getReal_price()));
		holder.tv_top.setText(item.getNum());
		return view;
	}

	class ViewHolder {
		public ImageView iv;
		public View fl;
		public TextView tv_name;
		public TextView tv_price;
		public TextView tv_top;
		
	}
}
