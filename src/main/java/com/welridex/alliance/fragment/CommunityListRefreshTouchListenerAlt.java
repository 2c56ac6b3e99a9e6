/*
 * Toggles the fragment's refreshLayout by touch phase. It is disabled on each move and enabled on
 * up or cancel; down and every other action leave it as it was.
 */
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
        // Returning false leaves scrolling to the list itself.
        switch (motionEvent.getAction()) {
            // Cancel also ends a gesture, so a touch stream that a parent takes over still turns
            // refresh back on.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.fragment.refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                this.fragment.refreshLayout.setEnabled(false);
                break;
        }
        return false;
    }
}
