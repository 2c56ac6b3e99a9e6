/*
 * Lists live-room goods with a title, an introduction and a cover image, showing at most three
 * rows until expanded is set. Items are read directly from the base class's items field.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

public class LiveGoodsAdapter extends BaseListAdapter<LiveFruimModel> {
	
	private Boolean expanded = false;
	
	/**
	 * Does not call notifyDataSetChanged, so the new count takes effect only once the list is
	 * refreshed.
	 */
	public void setExpanded ( Boolean expanded ) {
		this.expanded = expanded;
	}
	
	@Override
	public Object getItem ( int position ) {
		return null;
	}
	
	@Override
	public long getItemId ( int position ) {
		return 0;
	}
	
	@Override
	public int getCount() {
		// With 5 items the count is 3 while collapsed and 5 when expanded; with 2 items it is 2
		// either way.
		return super.getCount() <=3 || expanded ? super.getCount() : 3;
	}
	
	@Override
	public View getView ( int position, View convertView, ViewGroup parent ) {
		LiveGoodsHolder holder;
		LiveFruimModel model = items.get( position );
		if ( convertView == null ) {
			holder = new LiveGoodsHolder();
			// Inflates with the top activity from AppActivityManager as the context.
			convertView = View.inflate( AppActivityManager.getInstance ().getTopActivity(), R.layout.item_live_fruim, null );
			holder.introText = (TextView) convertView.findViewById( R.id.item_live_fruim_introduce );
			holder.cover = (MyImageView) convertView.findViewById( R.id.item_live_fruim_image );
			holder.titleText = (TextView) convertView.findViewById( R.id.item_live_fruim_title );
			convertView.setTag( holder );
		} else {
			holder = (LiveGoodsHolder) convertView.getTag();
		}
		
		holder.titleText.setText( model.getTitle() );
		holder.introText.setText( model.getIntroduce() );
		// 0.5625 is 9/16, set on every bind before the image loads.
		holder.cover.setRatio( 0.5625f );
		ImageLoader.getInstance ().display( model.getImgUrl(), holder.cover );
		
		return convertView;
	}
	
	class LiveGoodsHolder {
		TextView introText;
		TextView titleText;
		MyImageView cover;
	}
}
