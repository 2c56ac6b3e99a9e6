/*
 * Forwards a cancel-order tap to the adapter's confirm dialog, taking the order from the clicked
 * view's tag and the row position fixed when the listener was built.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.OkOrder;

/**
 * 点击取消订单
 */
class DeleteOrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    DeleteOrderClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OkOrder order = (OkOrder) v.getTag();
        adapter.showDeleteDialog(position, order);
    }
}
