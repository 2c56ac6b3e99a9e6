/*
 * Backs a grid of return-product images that ends with an add-image placeholder. setImages appends
 * an empty string to the given list, and getView draws empty entries as the add icon, hiding it
 * once the list holds more than three entries. Each cell is made square, with its size taken from
 * the screen width.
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
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货图片
 * 
 */

public class ReturnImageAdapter extends BaseAdapter {

	private List<String> images = new ArrayList<String>();
	private Context context;
	private int imageSize;

	public ReturnImageAdapter(Context context) {
		this.context = context;
		// The screen width in pixels is read once here; each cell side is derived from a third of
		// it.
		imageSize = ScreenUtils.getScreenWidth(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * After setImages, this is the placeholder's index; it is -1 while the list is still empty.
	 */
	public int getLastIndex() {
		return images.size() - 1;
	}

	public void setImages(List<String> images) {
		this.images = images;
		// The placeholder is added to the caller's list itself, so getImages returns that same
		// list with the placeholder at the end.
		this.images.add("");
		notifyDataSetChanged();
	}

	public List<String> getImages() {
		return images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReturnImageHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_return_product_image, null);
			holder = new ReturnImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ReturnImageHolder) convertView.getTag();
		}
		String image = images.get(position);
		if (!TextUtils.isEmpty(image)) {
			ImageLoader.getInstance().display(image, holder.image);
			holder.image.setVisibility(View.VISIBLE);
		} else {
			// 空串是"添加图片"占位项，超过三项时隐藏
			if (images.size() > 3) {
				holder.image.setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance().displayResource(R.drawable.com1201_content_img_add, holder.image);
				holder.image.setVisibility(View.VISIBLE);
			}
		}
		// For example, on a 1080 px wide screen, if 34 dp converts to 102 px, both sides become
		// 1080 / 3 - 102 = 258 px.
		holder.image.getLayoutParams().height = imageSize / 3
				- DensityUtils.dipToPx(context, 34.0F);
		holder.image.getLayoutParams().width = imageSize / 3
				- DensityUtils.dipToPx(context, 34.0F);
		return convertView;
	}

	static class ReturnImageHolder {
		public ImageView image;
	}

}
