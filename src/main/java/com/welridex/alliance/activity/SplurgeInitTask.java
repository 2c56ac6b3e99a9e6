/*
 * Decides where the splash screen goes once it is ready. While an ad is pending it does nothing.
 */
package com.welridex.alliance.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welridex.alliance.R;

class SplurgeInitTask implements Runnable {

    final SplurgeActivity activity;

    SplurgeInitTask(SplurgeActivity splurgeActivity) {
        this.activity = splurgeActivity;
    }

    @Override
    public void run() {
        if (!this.activity.adPending) {
            // First launch shows the guide pager and hides the logo, and the enter button routes
            // clicks to the activity. Later launches go straight to enterMain.
            if (this.activity.isFirstLaunch()) {
                this.activity.enterButton = this.activity.findViewById(R.id.ib);
                this.activity.enterButton.setOnClickListener(this.activity);
                ViewPager viewPager = (ViewPager) this.activity.findViewById(R.id.vp);
                // Keeps up to three guide pages on each side of the current one in memory.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setOnPageChangeListener(this.activity.new PageChangeListener());
                viewPager.setAdapter(this.activity.new LeadPagerAdapter(this.activity));
                this.activity.logoImage.setVisibility(View.GONE);
                return;
            }
            this.activity.enterMain();
        }
    }
}
