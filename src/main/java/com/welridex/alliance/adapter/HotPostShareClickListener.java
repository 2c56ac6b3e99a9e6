/*
 * Forwards a share-button tap to the HotPostAdapter callback as the pair (position, 1). The
 * listener is read when the tap happens, so one set after binding still receives it, and nothing
 * happens if none is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class HotPostShareClickListener implements View.OnClickListener {

    final int position;
    final HotPostAdapter adapter;

    HotPostShareClickListener(HotPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPair(position, 1);
        }
    }
}
