/*
 * Opens UserDetailActivity for the spokesman whose avatar was tapped, passing that spokesman's
 * user id as "userId" in the activity's shared intent.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.entity.SpokesmanDetailsBean;

class SpokesmanAvatarClickListener implements View.OnClickListener {
	
	final SpokesmanCallBack parent;
	
	final SpokesmanDetailsBean bean;
	
	SpokesmanAvatarClickListener(SpokesmanCallBack parent, SpokesmanDetailsBean bean){
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The shared intent is pointed at a new class with setClass, so any extras already on it
		// go along as well.
		parent.activity.intent.setClass(parent.activity.getApplicationContext(),UserDetailActivity.class);
		parent.activity.intent.putExtra("userId",bean.getUser_id());
		parent.activity.startActivity(parent.activity.intent);
	}
}
