/*
 * Shows the spokesman returned for a product: stores it on the activity and starts its video. When
 * the user id is not "0", it also fills in the name, the video and fan counts and the avatar,
 * makes the avatar open the user's page, checks follow status and sets the follow listener. Errors
 * restore the nav fragment's indicators, and onEnd stops the refresh spinner.
 */
package com.welridex.alliance.activity;

import android.annotation.TargetApi;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.util.ImageLoader;

class SpokesmanCallBack extends HttpClieny.CallBack {

    final ProductListDetailsActivity activity;

    SpokesmanCallBack(ProductListDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    @TargetApi(17)
    public void OnResult(Object bean) {
        showSpokesman((SpokesmanDetailsBean) bean);
    }
    

    @TargetApi(17)
	public void showSpokesman(SpokesmanDetailsBean spokesman) {
        activity.spokesman = spokesman;
        activity.navFragment.playVideo(spokesman);
        
        // With user id "0" only the video step runs, and the info view keeps its current
        // visibility.
        if( ! "0".equals(spokesman.getUser_id()) ){
	
            activity.showUserInfoView.setVisibility(View.VISIBLE);
			activity.spokesmanNameView.setText(spokesman.getNick_name());
            //设置视屏数量
            activity.videoCountView.setText("视频：" + spokesman.getVideonum());
            //设置粉丝数量
            activity.fansCountView.setText("粉丝：" + spokesman.getFansnum());
            //设置头像
            ImageLoader.getInstance().displayWithSize(spokesman.getHead_url(), activity.spokesmanImage, R.drawable.ic_head_sex1);
            //设置点击头像跳转
            activity.spokesmanImage.setOnClickListener(new SpokesmanAvatarClickListener(this, spokesman));

            // The status check and the follow listener use the same user id, so the label set by
            // FollowStatusCallBack is what FollowClickListener later reads to choose between
            // follow and unfollow.
            HttpClieny.getInstance().isfollowUser(spokesman.getUser_id(),new FollowStatusCallBack(this));
            activity.setFollowListener(spokesman.getUser_id());
        }


    }

    @Override
    public void OnError() {
        activity.navFragment.restoreIndicators();
    }

    @Override
    public void onEnd() {
        activity.refreshLayout.setRefreshing(false);
    }
}
