/*
 * Positions the QR image inside qrLayout once EditCollectionActivity2 has been laid out, using the
 * collection's coordinate strings. The value -1 selects centre gravity and -2 selects right or
 * bottom gravity. Any other value becomes left or top padding in pixels. The listener then removes
 * itself from contentLayout's observer on API 16 and above.
 */
package com.welridex.alliance.activity;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class LayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditCollectionActivity2 activity;

    LayoutAdjuster(EditCollectionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Integer x = Integer.valueOf(activity.collection.getCoordinate_x());
            Integer y = Integer.valueOf(activity.collection.getCoordinate_y());
            // The params need the qrImage's measured width and height, which exist only after
            // layout, so this work runs in a global layout callback.
            FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(activity.qrImage.getWidth(), activity.qrImage.getHeight());
            if (x == -1) {
                l.gravity = Gravity.CENTER_HORIZONTAL;
                x = 0;
            } else if (x == -2) {
                l.gravity = Gravity.RIGHT;
                x = 0;
            }

            if (y == -1) {
                // UNSPECIFIED_GRAVITY is swapped for NO_GRAVITY before the vertical flag is or-ed
                // in. For example, x=-1 and y=-2 give CENTER_HORIZONTAL|BOTTOM with zero padding.
                l.gravity = (l.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? Gravity.NO_GRAVITY : l.gravity) | Gravity.CENTER_VERTICAL;
                y = 0;
            } else if (y == -2) {
                l.gravity = (l.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? Gravity.NO_GRAVITY : l.gravity) | Gravity.BOTTOM;
                y = 0;
            }
            activity.qrImage.setLayoutParams(l);
            activity.qrLayout.setPadding(x, y, 0, 0);
        } catch (Exception e) {
            // 留给默认的值
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
