/*
 * Forwards a ViewPager page selection to LiveRoomActivity.selectTab with the selected index. The
 * scroll-state and scroll-offset callbacks do nothing.
 */
package com.welridex.alliance.activity;

import android.support.v4.view.ViewPager;

class LiveRoomPageListener implements ViewPager.OnPageChangeListener {

    final LiveRoomActivity activity;

    LiveRoomPageListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

}
