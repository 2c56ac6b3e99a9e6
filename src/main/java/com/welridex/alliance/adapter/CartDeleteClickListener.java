/*
 * Forwards a delete tap on a cart row to the adapter's cart listener with the tapped view and row
 * position; removing the item is left to that listener.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final int position;

    CartDeleteClickListener(ShopCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDeleteClicked(v, position);
    }
}
