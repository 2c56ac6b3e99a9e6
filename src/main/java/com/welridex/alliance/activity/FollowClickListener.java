/*
 * Toggles following a user from the details screen. Without a logged-in user it opens login;
 * otherwise the button label chooses a follow or an unfollow request, and that request's callback
 * updates the label.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;

class FollowClickListener implements View.OnClickListener {
	
	
	final ProductListDetailsActivity activity;

	@Override
	public void onClick(View v) {
		if(MyApplication.currentUser == null){
            activity.toLogin(activity.getApplicationContext(), false);
		}else{
		  // The label text is the only follow state kept here: 加关注 sends a follow request, and any
		  // other text sends an unfollow request.
		  if(activity.followView.getText().equals("加关注")){
		     HttpClieny.getInstance().followUser(userId,new FollowCallBack(this));
		  }else{
		     HttpClieny.getInstance().cancelFollowUser(userId,new UnfollowCallBack(this));
		  }
		}
	}

	final String userId;
	
	FollowClickListener(ProductListDetailsActivity activity, String userId){
		this.activity = activity;
		this.userId = userId;
	}
}
