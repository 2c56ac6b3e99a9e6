/*
 * Lists invited users, showing time, nickname, user id, an invitee category and a count, and shows
 * a single empty-state row when there are none. getCount sets emptyFlag and getView reads it, so
 * the adapter depends on the list calling getCount before it draws rows. Tapping a nickname opens
 * UserDetailActivity for that row's user.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.InvitationBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.TextUtile;

public class InvitationAdapter extends BaseListAdapter<InvitationBean> implements View.OnClickListener {
	
	
	private int emptyFlag;
	
	/**
	 * An empty list still reports one row so the empty message can be drawn. For example, 0 items
	 * give a count of 1 with emptyFlag 1, and 3 items give 3 with emptyFlag 0.
	 */
	@Override
	public int getCount() {
		
		int count = super.getCount();
		if ( count == 0 ) {
			emptyFlag = 1;
			count = 1;
		} else {
			emptyFlag = 0;
		}
		return count;
	}
	
	@Override
	public View getView( final int position, View convertView, ViewGroup parent ) {
		
		InvitationHolder holder;
		if ( convertView == null ) {
			holder = new InvitationHolder();
			convertView = View.inflate( MyApplication.getInstance(), R.layout.item_invitaion2_list, null );
			
			holder.timeText = (TextView) convertView.findViewById( R.id.tv_time );
			holder.nameText = (TextView) convertView.findViewById( R.id.tv_name );
			// The adapter itself handles nickname taps, and the row position reaches it through
			// the view tag set during binding.
			holder.nameText.setOnClickListener( this );
			
			holder.phoneText = (TextView) convertView.findViewById( R.id.tv_phone );
			holder.typeText = (TextView) convertView.findViewById( R.id.tv_type );
			holder.countText = (TextView) convertView.findViewById( R.id.tv_count );
			holder.emptyView = convertView.findViewById( R.id.tv_nothing );
			holder.contentLayout = convertView.findViewById( R.id.ll_content );
			convertView.setTag( holder );
		} else {
			holder = (InvitationHolder) convertView.getTag();
		}
		
		if ( emptyFlag == 1 ) {
			holder.emptyView.setVisibility( View.VISIBLE );
			holder.contentLayout.setVisibility( View.GONE );
		} else {
			holder.emptyView.setVisibility( View.GONE );
			holder.contentLayout.setVisibility( View.VISIBLE );
			
			InvitationBean bean = getItemAt( position );
			holder.timeText.setText( bean.getCreate_time() );
			holder.nameText.setText( TextUtile.isAnonymous( bean.getNick_name(), "匿名" ) );
			// Stored as an Integer tag so onClick can find the bean for whichever position this
			// reused row now shows.
			holder.nameText.setTag( position );
			holder.phoneText.setText( bean.getUser_id() );
			if ( bean.getCategory() == 1 ) {
				holder.typeText.setText( "用户弟子" );
			} else if ( bean.getCategory() == 2 ) {
				holder.typeText.setText( "商户弟子" );
			}
			holder.countText.setText( bean.getNum() + "人" );
		}
		
		return convertView;
	}
	
	class InvitationHolder {
		
		TextView timeText;
		TextView nameText;
		TextView phoneText;
		TextView typeText;
		TextView countText;
		View emptyView;
		View contentLayout;
	}
	
	@Override
	public void onClick( View v ) {
		
		// Unboxes the position stored at binding, then starts the activity from the top activity
		// returned by AppActivityManager.
		int position = (int) v.getTag();
		Intent intent = new Intent( getContext2(), UserDetailActivity.class );
		intent.putExtra( "userId", getItemAt( position ).getUser_id() );
		AppActivityManager.getInstance().getTopActivity().startActivity( intent );
	}
}
