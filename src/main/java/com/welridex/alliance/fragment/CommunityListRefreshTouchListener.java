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
        // Actions 1, 2 and 3 are ACTION_UP, ACTION_MOVE and ACTION_CANCEL. Returning false lets
        // the list still handle the touch.
        switch (motionEvent.getAction()) {
            case 1:
            case 3:
                this.fragment.refreshLayout.setEnabled(true);
                break;
            case 2:
                this.fragment.refreshLayout.setEnabled(false);
                break;
        }
        return false;
    }
}
