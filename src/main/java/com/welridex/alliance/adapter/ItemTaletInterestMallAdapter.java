/*
 * Shows each ItemTaletInterestMall as a card with a cover image, a circular avatar, a nickname and
 * a gender icon. getView inflates the card only when no view is recycled and fetches its children
 * through MyHolder. It then loads both images through ImageHelper and sizes the cover, its frame
 * and the lower block from the width given to the constructor.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ItemTaletInterestMall;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.MyHolder;
import com.welridex.alliance.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemTaletInterestMallAdapter extends BaseAdapter{
	private List<ItemTaletInterestMall> data; 
	private  Context content;
	private int width;
	public ItemTaletInterestMallAdapter(List<ItemTaletInterestMall> list,
			FragmentActivity activity, int width) {
		this.content = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.data = list == null?new ArrayList<ItemTaletInterestMall>():list;
		this.width = width;
		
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemTaletInterestMall ip = data.get(position);
		if(convertView == null){
			convertView = View.inflate(content, R.layout.item_interest_mall_drdg, null);
		}
		ImageView imageViewbg = (ImageView) MyHolder.get(convertView, R.id.imageView1);
		LinearLayout layout_b = (LinearLayout) MyHolder.get(convertView, R.id.layout_b);
		ImageView iv_sex = (ImageView) MyHolder.get(convertView, R.id.iv_sex);
		CircularImageView head = (CircularImageView) MyHolder.get(convertView, R.id.head);
		TextView tv_mame = (TextView) MyHolder.get(convertView, R.id.tv_mame);
		
		FrameLayout layout_fr = (FrameLayout) MyHolder.get(convertView, R.id.layout_fr);
		
		ImageHelper.getInstance().displayImage(ip.getCover_image(), imageViewbg);
		ImageHelper.getInstance().displayImage(ip.getHeader(), head);
		
		// With b false, the cover is made square with a side of width/3.
		SetWhite(imageViewbg, width/3, false);
	
		// Example with width 360: the frame gets a width of 120 and a height of (int)(360/2.3) =
		// 156, and layout_b's top margin becomes (int)(360/3.5) = 102. The min size is set to the
		// same values as the layout params.
		ViewGroup.LayoutParams frParams = (ViewGroup.LayoutParams) layout_fr.getLayoutParams();
		frParams.height = (int) (width/2.3);
		frParams.width = width/3;
		layout_fr.setMinimumHeight((int)(width/2.3));
		layout_fr.setMinimumWidth((width/3));
		layout_fr.setLayoutParams(frParams);
		
		// The cast needs layout_b's parent to be a FrameLayout; with any other parent it throws
		// ClassCastException here.
		FrameLayout.LayoutParams bParams = (FrameLayout.LayoutParams) layout_b.getLayoutParams();
		bParams.topMargin = (int) (width/3.5);
		layout_b.setLayoutParams(bParams);
		
		tv_mame.setText(ip.getNick_name());
		// A gender of null, an empty string or "0" picks icon09; any other value picks icon10.
		iv_sex.setImageResource((ip.getGender() != null&&!ip.getGender().equals("") && !ip.getGender().equals("0") )?R.drawable.mallmod01_1_content_icon10: R.drawable.mallmod01_1_content_icon09 );
		return convertView;
	}
	/**
	 * With b false, width, height, min and max are all w. With b true, the layout height is w/6,
	 * the same as the min and max height.
	 */
	private void SetWhite(ImageView iv, int w,Boolean b) {

		iv.setMinimumWidth(b?w:w);
		iv.setMinimumHeight(b?w/6:w);
		iv.setMaxWidth(b?w:w);
		iv.setMaxHeight(b?w/6:w);
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = b?(w/6):w;
		iv.setLayoutParams(layoutParams);
	}
}
