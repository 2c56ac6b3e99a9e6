/*
 * Starts FragmentActivity with a fixed title and a new LiveFragment on each click. The stored
 * fragment field is not used.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.activity.FragmentActivity;

/**
 * 打开直播间页面
 */
class LiveButtonClickListener implements View.OnClickListener {
    final CommunityListFragment fragment;

    LiveButtonClickListener(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity.start("直播间", new LiveFragment());
    }
}
