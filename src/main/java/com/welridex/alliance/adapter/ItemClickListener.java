/*
 * Forwards a tap on a goods row to the GoodsAdapter's itemClickListener as (position, 0), while
 * ShareClickListener sends 1 instead.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final GoodsAdapter adapter;

    ItemClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onPair(position,0);
    }
}
