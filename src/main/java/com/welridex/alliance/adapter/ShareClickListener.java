/*
 * Forwards a tap on a goods row's share button to the GoodsAdapter's itemClickListener as
 * (position, 1), which sets it apart from a tap on the row itself.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final int position;
    final GoodsAdapter adapter;

    ShareClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onPair(position,1);
    }
}
