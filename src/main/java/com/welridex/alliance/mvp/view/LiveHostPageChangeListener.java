/*
 * Reacts to page changes in the live host fragment's pager. Selecting page index 1 hands the
 * fragment's activity to the V6Coop SDK's gotoHall, and scroll events are ignored.
 */
package com.welridex.alliance.mvp.view;

import android.support.v4.view.ViewPager;

import cn.v6.sdk.sixrooms.coop.V6Coop;

class LiveHostPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveHostFragment fragment;

    LiveHostPageChangeListener(LiveHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only index 1, the second page, triggers the call. It runs on each selection, so swiping
        // back to that page calls gotoHall again.
        if (1 == position) {
            V6Coop.getInstance().gotoHall(fragment.getActivity());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
