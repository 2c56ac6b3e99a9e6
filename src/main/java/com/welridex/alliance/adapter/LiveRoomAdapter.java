/*
 * Merges two sources into one list: the InkeHomeBean entries in featuredBeans come first, and the
 * base adapter's InkeLiveBean items follow them. getCount adds both sizes, and getLiveBean shifts
 * a position past the featured entries, so getView and getItemAt share one index mapping. Both
 * kinds are drawn in the same row layout, with featured rows hiding the description text.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.InkeHomeBean;
import com.welridex.alliance.entity.InkeLiveBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseListAdapter {
	
	/**
	 * Returns the live bean for a list position through the same offset that getLiveBean applies.
	 */
	@Override
	public Object getItemAt ( int position ) {
		return getLiveBean( position );
	}
	
	private List<InkeHomeBean> featuredBeans = new ArrayList<>();
	
	/**
	 * Appends and refreshes at once, so every live item moves down by one position.
	 */
	public void addBean( InkeHomeBean bean ) {
		featuredBeans.add( bean );
		notifyDataSetChanged ();
	}
	
	/**
	 * Empties the featured list without calling notifyDataSetChanged, so the caller must refresh.
	 */
	public void clear2() {
		featuredBeans.clear();
	}
	
	/**
	 * Any exception from the lookup, such as an out-of-range index, is caught and null is
	 * returned.
	 */
	public InkeHomeBean getFeaturedBean ( int position ) {
		InkeHomeBean bean = null;
		try {
			bean = featuredBeans.get( position );
		} catch ( Exception e ) {
			
		}
		return bean;
	}
	
	// Featured beans come first, live beans follow them
	public InkeLiveBean getLiveBean ( int position ) {
		// With 2 featured beans, list position 3 maps to live item 1, so only positions at or past
		// the featured count are meant to reach this method.
		return (InkeLiveBean) super.getItemAt( featuredBeans != null ? position - featuredBeans.size() : position );
	}
	
	public LiveRoomAdapter() {
	}
	
	@Override
	public int getCount() {
		
		int count = super.getCount();
		if ( featuredBeans != null ) {
			count += featuredBeans.size();
		}
		return count;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		LiveRoomHolder holder;
		if ( convertView == null ) {
			holder = new LiveRoomHolder();
			convertView = View.inflate( getContext2(), R.layout.i_live_new, null );
			
			holder.cover = (MyImageView) convertView.findViewById( R.id.img );
			holder.avatar = (ImageView) convertView.findViewById( R.id.head_img );
			holder.nameText = (TextView) convertView.findViewById( R.id.name );
			holder.cityText = (TextView) convertView.findViewById( R.id.city );
			holder.onlineText = (TextView) convertView.findViewById( R.id.online );
			holder.descText = (TextView) convertView.findViewById( R.id.text );
			holder.cover.setRatio( 1 );
			
			convertView.setTag( holder );
		} else {
			holder = (LiveRoomHolder) convertView.getTag();
		}
		// Both branches set every field, including descText visibility, because a reused row may
		// come from the other kind.
		if ( featuredBeans != null && position < featuredBeans.size() ) {
			InkeHomeBean bean = featuredBeans.get( position );
			
			ImageLoader.getInstance().displayWithSize( bean.getHead_img(), holder.cover, R.drawable.no_img );
			ImageLoader.getInstance()
					.displayWithPlaceholder( bean.getHead_img(), holder.avatar, R.drawable.ic_head_sex1 );
			holder.nameText.setText( bean.getNick_name() );
			holder.cityText.setText( bean.getAddress() );
			holder.onlineText.setText( "拾色主播" );
			holder.descText.setVisibility( View.GONE );
		} else {
			InkeLiveBean bean = getLiveBean( position );
			ImageLoader.getInstance().displayWithSize( bean.getPortrait(), holder.cover, R.drawable.no_img );
			ImageLoader.getInstance()
					.displayWithPlaceholder( bean.getPortrait(), holder.avatar, R.drawable.ic_head_sex1 );
			holder.nameText.setText( bean.getNick() );
			holder.cityText.setText( bean.getCity() );
			holder.onlineText.setText( bean.getOnline_users() );
			holder.descText.setVisibility( View.VISIBLE );
		}
		
		return convertView;
	}
	
	class LiveRoomHolder {
		MyImageView cover;
		ImageView avatar;
		TextView nameText;
		TextView cityText;
		TextView onlineText;
		public TextView descText;
	}
}
