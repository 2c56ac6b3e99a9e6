/*
 * Watches the pager of the fragment it holds. When page 1 is selected, it starts
 * HuaJiaoLiveActivity from that fragment for a result, with request code 291. Scrolling and
 * scroll-state changes are ignored.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.welridex.alliance.mvp.view.HuaJiaoLiveActivity;

class FindPageListener implements ViewPager.OnPageChangeListener {

    final FindFragment fragment;

    FindPageListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only page index 1 reacts; selecting any other page does nothing.
        if (position == 1)
        {
            Intent intentLive = new Intent(fragment.getContext(),HuaJiaoLiveActivity.class);
            fragment.startActivityForResult(intentLive, 291);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
