/*
 * Grid adapter that shows each category as an icon and a title. It keeps the looked-up views in a
 * holder stored as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.util.ImageLoader;

public class HomeCategoryGridAdapter extends BaseListAdapter<CategoryModel> {

	@Override
	public int getCount() {
		return super.getCount();
	}
	
	/**
	 * Typed lookup of the item at a position through the base class's getItemAt.
	 */
	public CategoryModel getCategory(int position) {
		return (CategoryModel) super.getItemAt(position);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CategoryViewHolder();
			convertView = View.inflate(getContext2(), R.layout.item_home_grid_head, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_img);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, so the image and title are rewritten for
		// the current category on each call.
		CategoryModel entity = getCategory(position);
		ImageLoader.getInstance().display(entity.getImage(), viewHolder.iconView);
		viewHolder.titleText.setText(entity.getName());
		
		return convertView;
	}
	
	class CategoryViewHolder {
		TextView titleText;
		ImageView iconView;
	}
}
