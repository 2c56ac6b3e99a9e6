package com.welridex.alliance.fragment;

import android.view.MotionEvent;
import android.view.View;

class CommunityListRefreshTouchListenerAlt implements View.OnTouchListener {
    final CommunityListFragment fragment;

    CommunityListRefreshTouchListenerAlt(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The codes are 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL. Returning false leaves
        // scrolling to the list itself.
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
