/*
 * Shows return-request images, where an empty-string entry stands for an add-image button;
 * setmDatas appends that empty entry. The add button is hidden once the list holds more than three
 * entries. Every cell is sized from the screen width read in the constructor.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnProductImageAdapter extends BaseAdapter {
	private List<String> mDatas = new ArrayList<String>();
	private Context ctx;
	private int width;

	public ReturnProductImageAdapter(Context context) {
		this.ctx = context;
		// The screen width is read once here and reused for every cell.
		width = ScreenUtils.getScreenWidth(context);
	}

	public ReturnProductImageAdapter(Context ctx, List<String> datas) {
		this(ctx);
		this.ctx = ctx;
		this.mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One less than the list size, which equals the real image count when the list ends with the
	 * placeholder added by setmDatas.
	 */
	public int getSizet() {

		return mDatas.size() - 1;
	}

	public void setmDatas(List<String> mDatas) {
		// Keeps the caller's list and adds "" to it, so the caller's list gains the placeholder
		// too; each call adds another one.
		this.mDatas = mDatas;
		this.mDatas.add("");
		notifyDataSetChanged();
	}

	public List<String> getmDatas() {
		return mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_return_product_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置控件的显示
		String url = mDatas.get(position);

		if (!TextUtils.isEmpty(url)) {
			ImageHelper.getInstance().displayImage(url, holder.imageView);
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			// 空地址为添加图片按钮
			if (mDatas.size() > 3) {
				// Three images plus the placeholder make a size of 4, so the add button is hidden;
				// with two images the size is 3 and it shows.
				holder.imageView.setVisibility(View.GONE);
			} else {
				ImageHelper.getInstance().displayImage(R.drawable.com1201_content_img_add, holder.imageView);
				holder.imageView.setVisibility(View.VISIBLE);
			}
		}

		// 按屏幕宽度的三分之一设置图片大小
		holder.imageView.getLayoutParams().height = width / 3 - DensityUtils.dp2px(ctx, 34);
		// Height and width get the same value, so cells are square; a width of 1080 with dp2px
		// returning 102 gives 360 − 102 = 258.
		holder.imageView.getLayoutParams().width = width / 3 - DensityUtils.dp2px(ctx, 34);

		return convertView;
	}

	static class ViewHolder {
		public ImageView imageView;
	}
}
