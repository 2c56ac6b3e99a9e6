/*
 * Advances the home banner one step per run. It highlights the dot for currentIndex in the
 * fragment's indicator row, moves the pager to that index, advances the index with wrap-around,
 * and reposts the fragment's autoScrollTask after 3000 ms when there is more than one banner.
 */
package com.welridex.alliance.fragment;

import android.widget.ImageView;

import com.welridex.alliance.R;

class HomeAdCarouselTask implements Runnable {


    final HomeAdFragment fragment;

    HomeAdCarouselTask(HomeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageView currentDot = (ImageView) fragment.indicatorLayout.getChildAt(fragment.currentIndex);

        for (int i = 0; i < fragment.count; i++) {
            if (i == fragment.currentIndex) {
                ((ImageView) fragment.indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_h);
                fragment.viewPager.setCurrentItem(fragment.currentIndex);
            } else {
                ((ImageView) fragment.indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_n);
            }
        }
        fragment.currentIndex++;
        // With count 3 the shown index runs 0, 1, 2, then resets to 0.
        if (fragment.currentIndex >= fragment.count) {
            fragment.currentIndex = 0;
        }
        // With one banner or none, nothing is reposted, so the loop ends after this run.
        if (fragment.count > 1)
            fragment.handler.postDelayed(fragment.autoScrollTask, 3000);
    }
}
