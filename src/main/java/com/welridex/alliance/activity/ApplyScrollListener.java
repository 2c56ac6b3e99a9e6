/*
 * Listens for scroll changes on a MyScrollView in ApplyActivity and, whatever the offsets, posts a
 * new PlaceholderRunnable built from this listener through UiHelper2's shared instance.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MyScrollView;

class ApplyScrollListener implements MyScrollView.ScrollChanged
{

    final ApplyActivity activity;

    ApplyScrollListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void scroll(int l, int t, int oldl, int oldt)
    {
        UiHelper2.getInstance().post(new PlaceholderRunnable(this));
    }
}
