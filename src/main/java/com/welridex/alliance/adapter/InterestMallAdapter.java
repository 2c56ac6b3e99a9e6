/*
 * Shows each InterestMall as a row with a wide banner from its main image and up to three
 * thumbnails from the first three entries of its product list. getView binds a row and sizes its
 * images through SetWhite from the width passed to the constructor. It also gives each thumbnail a
 * click listener that opens ProductListDetailsActivity with that product in the "entity" extra.
 * Product list entries are cast to TimeLimitShop for their image and to Serializable for the
 * extra, so they must be both.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.InterestMall;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestMallAdapter extends BaseAdapter{
	/**
	 * Shared by all getView calls and replaced on each one, so it only refers to the row being
	 * bound at that moment.
	 */
	ViewHolder	holder	= null;
	private Context context;
	private int width2;
	private final static String TAG = "InterestMallAdapter";
	private int width;
	/**
	 * Start layer of the cross-fade in fadeInDisplay.
	 */
	private final static ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(android.R.color.transparent);
	private List<InterestMall> data;
	public  InterestMallAdapter(List<InterestMall> list,Context context,int width){
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.data = list == null?new ArrayList<InterestMall>():list;
		this.context = context;
		width2 = context.getResources().getDisplayMetrics().widthPixels;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final InterestMall d = data.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mall_5image_and_titel_b, null);
			holder.name = (TextView) convertView.findViewById(R.id.mall_5image_title_b1);
			holder.mall_5image04 = (ImageView) convertView.findViewById(R.id.mall_5image04_B1);
			holder.mall_5image01 = (ImageView) convertView.findViewById(R.id.mall_5image01_b1);
			holder.mall_5image02 = (ImageView) convertView.findViewById(R.id.mall_5image02_b1);
			holder.mall_5image03 = (ImageView) convertView.findViewById(R.id.mall_5image03_b1);
			holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		data.get(position).getSlide_image().split(";");
		holder.name.setText(d.getName());
	

		ImageHelper.getInstance().displayImage(data.get(position).getMain_image(), holder.mall_5image04);
		// Cleared first because a recycled row would otherwise keep thumbnails from an earlier
		// item whose product list was longer than this one's.
		holder.mall_5image01.setImageDrawable(null);
		holder.mall_5image02.setImageDrawable(null);
		holder.mall_5image03.setImageDrawable(null);
		if(d.getProductlist() != null){
			if(d.getProductlist().size() >=1){
				ImageHelper.getInstance().displayImage(((TimeLimitShop) d.getProductlist().get(0)).getImage(), holder.mall_5image01);
			}
			if(d.getProductlist().size() >=2){
				ImageHelper.getInstance().displayImage(((TimeLimitShop) d.getProductlist().get(1)).getImage(), holder.mall_5image02);
			}
			if(d.getProductlist().size() >=3){
				ImageHelper.getInstance().displayImage(((TimeLimitShop) d.getProductlist().get(2)).getImage(), holder.mall_5image03);
			}
		}
		// Example with width 360: the first two thumbnails get sides of 120 and the third gets
		// (360-6)/3 = 118. The banner gets a layout height of 90, with a min and max height of 60.
		SetWhite(holder.mall_5image01, width/3, false);
		SetWhite(holder.mall_5image02, width/3, false);
		SetWhite(holder.mall_5image03, (width-6)/3, false);
		
		SetWhite(holder.mall_5image04, width, true);
		// One Intent per row, shared by its three listeners. Each click sets the extra and target
		// class again before starting the activity.
		final Intent intent = new Intent();
			holder.mall_5image01.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The product list is read again at click time, so a click on a thumbnail with
					// no matching product does nothing.
					if(d.getProductlist() != null && d.getProductlist().size() >= 1){
						intent.putExtra("entity",(Serializable) d.getProductlist().get(0));
						intent.setClass(context, ProductListDetailsActivity.class);
			        	context.startActivity(intent);
					}
				}
			});
			holder.mall_5image02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(d.getProductlist() != null && d.getProductlist().size() >= 2){
						intent.putExtra("entity",(Serializable) d.getProductlist().get(1));
						intent.setClass(context, ProductListDetailsActivity.class);
			        	context.startActivity(intent);
					}
				}
			});
			holder.mall_5image03.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(d.getProductlist() != null && d.getProductlist().size() >= 3){
						intent.putExtra("entity",(Serializable) d.getProductlist().get(2));
						intent.setClass(context, ProductListDetailsActivity.class);
			        	context.startActivity(intent);
					}
				}
			});

		return convertView;
	}

	/**
	 * For thumbnails (b false), the height equals w. For the
	 * banner (b true), the layout height is w/4, while the min/max height is w/6.
	 */
	private void SetWhite(ImageView iv, int w,Boolean b) {

		iv.setMinimumWidth(b?w:w);
		iv.setMinimumHeight(b?w/6:w);
		iv.setMaxWidth(b?w:w);
		iv.setMaxHeight(b?w/6:w);
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = b?(w/4):w;
		iv.setLayoutParams(layoutParams);
	}
	
	/**
	 * Cross-fades the image view from the transparent layer to the bitmap over 500 milliseconds.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
								TRANSPARENT_DRAWABLE,
								new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(500);
	}
	
	/**
	 * Loads the URL into the view through ImageHelper, the same loader getView uses.
	 */
	public void display(ImageView container, String url) {
		ImageHelper.getInstance().displayImage(url, container);
	}
	/**
	 * Views of one row, looked up once per inflated row and kept in its tag.
	 */
	class ViewHolder {
		TextView name;
		TextView tv_more;
		ImageView mall_5image04,mall_5image03,mall_5image02,mall_5image01;
	}
}
