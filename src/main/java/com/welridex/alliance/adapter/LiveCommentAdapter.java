/*
 * Renders live comments as numbered rows with an avatar, a nickname, a time formatted from a
 * millisecond string, and the comment text. Rows are inflated with the top activity from
 * AppActivityManager and reused through a holder in the view tag. Beans come from getItemAt.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveCommentAdapter extends BaseListAdapter<LiveCommentBean> {

	@Override
	public Object getItem( int position ) {
		return null;
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		CommentHolder holder;
		LiveCommentBean bean = getItemAt( position );
		if ( convertView == null ) {
			holder = new CommentHolder();
			convertView = View.inflate( AppActivityManager.getInstance ().getTopActivity(), R.layout.item_live_comment, null );
			holder.iconImage = (ImageView) convertView.findViewById( R.id.iv_live_comment_icon );
			holder.nameText = (TextView) convertView.findViewById( R.id.tv_live_comment_name );
			holder.floorText = (TextView) convertView.findViewById( R.id.tv_live_comment_number );
			holder.timeText = (TextView) convertView.findViewById( R.id.tv_live_comment_time );
			holder.contentText = (TextView) convertView.findViewById( R.id.tv_live_comment_content );
			convertView.setTag( holder );
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayWithPlaceholder( bean.getHeadIconUrl(), holder.iconImage, R.drawable.ic_head_sex1 );
		// Only an exactly empty nickname is replaced by the anonymous label.
		holder.nameText.setText( "".equals( bean.getNickName() ) ? "匿名" : bean.getNickName() );
		// Floor numbers start at 1, so position 0 shows as floor 1.
		holder.floorText.setText( ( position + 1 ) + "楼" );
		// The time field must be a decimal millisecond count, or Long.parseLong throws
		// NumberFormatException. The result is formatted in the default time zone as month-day
		// hour:minute, dropping year and seconds.
		Long createdTime = Long.parseLong( bean.getCreatedTimeMillisec() );
		SimpleDateFormat dateFormat = new SimpleDateFormat( "MM-dd HH:mm" );
		String time = dateFormat.format( new Date( createdTime ) );
		holder.timeText.setText( time );
		String content = bean.getContent();
		// Comments carrying this marker are shown in red without the marker
		if ( content.indexOf( "!***@..." ) != -1 ) {
			content = content.replace( "!***@...", "" );
			// The color is set in both branches because a reused row may keep red text from a
			// marked comment.
			holder.contentText.setTextColor( Color.RED );
		} else {
			holder.contentText.setTextColor( MyApplication.getInstance ().getResources ().getColor ( R.color.black1 ) );
		}
		holder.contentText.setText( content );
		
		return convertView;
	}
	
	class CommentHolder {
		ImageView iconImage;
		TextView nameText;
		TextView floorText;
		TextView timeText;
		TextView contentText;
	}
}
