/*
 * Blocks the pull-to-refresh gesture of the fragment's refreshLayout while a finger moves over the
 * watched view. ACTION_DOWN and any other action leave the enabled state unchanged, so refresh
 * stays off from the first move until an up or cancel arrives.
 */
package com.welridex.alliance.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动时禁用下拉刷新，抬起或取消时恢复
 */
class CommunityListRefreshTouchListener implements View.OnTouchListener {
    final CommunityListFragment fragment;

    CommunityListRefreshTouchListener(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the list still handle the touch.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.fragment.refreshLayout.setEnabled(true);
                break;
            // Each move event sets the state again.
            case MotionEvent.ACTION_MOVE:
                this.fragment.refreshLayout.setEnabled(false);
                break;
        }
        return false;
    }
}
