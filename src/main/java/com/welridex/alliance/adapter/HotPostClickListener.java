/*
 * Forwards a click on a hot post row to the HotPostDetailAdapter's listener as the pair (position,
 * 0), and does nothing when no listener is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class HotPostClickListener implements View.OnClickListener {
    final int position;
    final HotPostDetailAdapter adapter;

    HotPostClickListener(HotPostDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null)
            adapter.listener.onPair(position,0);
    }
}
