/*
 * Turns a long press into a callback on the PreviewBigPicAdapter's listener, passing the pressed
 * view's id and 0.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class PreviewLongClickListener implements View.OnLongClickListener {
    final PreviewBigPicAdapter adapter;

    PreviewLongClickListener(PreviewBigPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press so no click follows. Without a listener it
        // returns false and normal handling continues.
        if (adapter.listener != null) {
            adapter.listener.onPair(v.getId(), 0);
            return true;
        } else {
            return false;
        }
    }
}
