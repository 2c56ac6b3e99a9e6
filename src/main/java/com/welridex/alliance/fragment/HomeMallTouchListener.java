/*
 * Touch listener that switches the mall fragment's swipe refresh off and on around a drag on the
 * view it is attached to.
 */
package com.welridex.alliance.fragment;

import android.view.MotionEvent;
import android.view.View;

class HomeMallTouchListener implements View.OnTouchListener
{

    final HomeInterestMallFragment owner;

    HomeMallTouchListener(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        default:
            break;

        // ACTION_MOVE turns refresh off. ACTION_UP and ACTION_CANCEL turn it back on.
        case MotionEvent.ACTION_MOVE:
            owner.swipeRefresh.setEnabled(false);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            owner.swipeRefresh.setEnabled(true);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the refresh toggle.
        return false;
    }
}
