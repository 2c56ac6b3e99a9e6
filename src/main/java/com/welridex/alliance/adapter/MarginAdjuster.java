/*
 * A Runnable that chooses a top margin from how many lines a TextView has wrapped to. It gives
 * either the multi-line layout or the single-line layout a top margin from the x5 or x30
 * dimension. The value is converted through DensityUtils using the outer adapter's activity.
 * getLineCount returns 0 before the TextView has been laid out, and that case takes the
 * single-line branch.
 */
package com.welridex.alliance.adapter;

import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.DensityUtils;

class MarginAdjuster implements Runnable {
    final TimeLimitShopAdapter4 outer;
    final TextView textView;
    final LinearLayout multiLineLayout;
    final LinearLayout singleLineLayout;

    MarginAdjuster(TimeLimitShopAdapter4 outer, TextView textView, LinearLayout multiLineLayout,
        LinearLayout singleLineLayout) {
        this.outer = outer;
        this.textView = textView;
        this.multiLineLayout = multiLineLayout;
        this.singleLineLayout = singleLineLayout;
    }

    @Override
    public void run() {
        // Only the top margin is set: left, right and bottom are set to 0. setLayoutParams then
        // requests a new layout with the changed margins.
        if (textView.getLineCount() > 1) {// 多行
            MarginLayoutParams mlp = (MarginLayoutParams) multiLineLayout.getLayoutParams();
            mlp.setMargins(0,
                (int) DensityUtils.toPixels(outer.activity, outer.activity.getResources().getDimension(R.dimen.x5)), 0, 0);
            multiLineLayout.setLayoutParams(mlp);
        } else {// 单行
            MarginLayoutParams mlp = (MarginLayoutParams) singleLineLayout.getLayoutParams();
            mlp.setMargins(0,
                (int) DensityUtils.toPixels(outer.activity, outer.activity.getResources().getDimension(R.dimen.x30)), 0, 0);
            singleLineLayout.setLayoutParams(mlp);
        }
    }
}
