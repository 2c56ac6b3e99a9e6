/*
 * Shows at most three images from a url list in a grid with no click handling. Each cell is a
 * square a third of the screen width less 20 px, and one cell carries a total-count label.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;

import java.util.Arrays;
import java.util.List;

/** 此类无监听 */
public class ImageNoClickGridAdapter extends BaseAdapter {
	private Context ctx;
	private List<String> data;
	private int width;
	private int cols = 3;
	private LayoutInflater inflater;

	public ImageNoClickGridAdapter(Context ctx, List<String> data) {
		this.ctx = ctx;
		this.data = data;
		this.inflater = LayoutInflater.from(ctx);
		width = ScreenUtils.getScreenWidth(ctx);
	}

	public ImageNoClickGridAdapter(Context context, String[] strings) {
		this(context, Arrays.asList(strings));
	}

	@Override
	public int getCount() {
		// Caps the count at cols (3): 0 for an empty list, 2 for two urls, 3 for five.
		return data.size() == 0 ? 0 : data.size() > cols ? cols : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		String url = data.get(position);
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
			holder.tv_num.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Reset on every bind because a reused cell may have shown the label.
		holder.tv_num.setVisibility(View.GONE);
		// 设置高宽一样
		holder.imageView.getLayoutParams().height = width / cols - 20;
		holder.imageView.getLayoutParams().width = width / cols - 20;
		if (!TextUtils.isEmpty(url)) {
			ImageHelper.getInstance().displayImage(url, holder.imageView);
		}
		// With 5 or 4 urls the label goes on position 2, the last shown cell, and states the full
		// count. Otherwise it goes on the last shown cell with getCount as the total; for example,
		// 2 urls put "2" on position 1.
		if (data.size() == 5) {
			if (position == data.size() - 3) {
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.tv_num.setText("共" + 5 + "张");
			}
		} else if (data.size() == 4) {
			if (position == data.size() - 2) {
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.tv_num.setText("共" + 4 + "张");
			}
		} else {
			if (position == getCount() - 1) {
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.tv_num.setText("共" + getCount() + "张");
			}
		}

		return view;
	}

	class ViewHolder {
		public ImageView imageView;
		public TextView tv_num;
	}
}
