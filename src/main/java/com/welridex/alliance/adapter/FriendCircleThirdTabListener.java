/*
 * Click handler for one row position that forwards the click to the adapter's listener as
 * onPair(position, 10). With no listener set, the click does nothing.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class FriendCircleThirdTabListener implements View.OnClickListener {
    final FriendCircleListAdapter adapter;
    final int position;

    FriendCircleThirdTabListener(FriendCircleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPair(position, 10);
        }
    }
}
