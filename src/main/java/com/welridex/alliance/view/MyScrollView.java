/*
 * Extends ScrollView with one optional listener that receives the new and previous scroll
 * positions each time the scroll changes.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position change.
 */
public class MyScrollView extends ScrollView {

    /**
     * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the previous
     * ones.
     */
    public interface ScrollChanged {
        void scroll(int l, int t, int oldl, int oldt);
    }

    private ScrollChanged scrollChanged;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChanged(ScrollChanged scrollChanged) {
        this.scrollChanged = scrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are simply not reported.
        if (scrollChanged != null) {
            scrollChanged.scroll(l, t, oldl, oldt);
        }
    }
}
