/*
 * Confirm-receipt button of a status-3 row; it only opens the adapter's confirmation dialog for
 * its row, and no request is sent until OK is pressed.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class ReceiptClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    ReceiptClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showReceiptDialog(position);
    }
}
