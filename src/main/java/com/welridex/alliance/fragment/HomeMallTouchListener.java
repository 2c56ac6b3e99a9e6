package com.welridex.alliance.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns off pull-to-refresh while a finger moves, so a scrolling gesture does not also start a
 * refresh.
 */
class HomeMallTouchListener implements View.OnTouchListener
{

    final HomeInterestMallFragment owner;

    HomeMallTouchListener(HomeInterestMallFragment homeinterestmallfragment)
    {
        super();
        owner = homeinterestmallfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        default:
            break;

        // Action 2 is ACTION_MOVE. Actions 1 and 3 (ACTION_UP and ACTION_CANCEL) turn refresh back
        // on.
        case 2:
            owner.swipeRefresh.setEnabled(false);
            break;

        case 1:
        case 3:
            owner.swipeRefresh.setEnabled(true);
            break;
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}
