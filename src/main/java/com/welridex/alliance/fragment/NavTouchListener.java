/*
 * Turns off the host ProductListDetailsActivity's refresh layout while a finger moves over the
 * view, and turns it back on at release or cancel, so dragging does not start a pull-to-refresh.
 */
package com.welridex.alliance.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.welridex.alliance.activity.ProductListDetailsActivity;

class NavTouchListener implements View.OnTouchListener{
    final NavFragment2 fragment;
    NavTouchListener(NavFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((ProductListDetailsActivity)fragment.getActivity()).refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                ((ProductListDetailsActivity)fragment.getActivity()).refreshLayout.setEnabled(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch; the
        // host must be a ProductListDetailsActivity, or the cast throws.
        return false;
    }
}
