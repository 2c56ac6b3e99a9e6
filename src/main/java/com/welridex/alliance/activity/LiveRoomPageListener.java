package com.welridex.alliance.activity;

import android.support.v4.view.ViewPager;

class LiveRoomPageListener implements ViewPager.OnPageChangeListener {

    final LiveRoomActivity activity;

    LiveRoomPageListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.selectTab(arg0);
    }

}
