/*
 * Forwards a tap on a hot-post row to the HotPostAdapter callback as (position, 0), reading the
 * listener at tap time and ignoring the tap when none is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class PostItemClickListener implements View.OnClickListener {

    final int position;
    final HotPostAdapter adapter;

    PostItemClickListener(HotPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPair(position, 0);
        }
    }
}
