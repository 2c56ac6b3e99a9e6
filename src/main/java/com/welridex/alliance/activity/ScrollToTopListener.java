/*
 * Click handler that jumps the product details scrollView back to its top-left corner by scrolling
 * to 0, 0 without animation.
 */
package com.welridex.alliance.activity;

import android.view.View;

class ScrollToTopListener implements android.view.View.OnClickListener {
    final ProductDetailsActivity activity;
    ScrollToTopListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.scrollView.scrollTo(0, 0);
    }
}
