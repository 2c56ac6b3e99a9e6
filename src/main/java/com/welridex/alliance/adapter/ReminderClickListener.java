/*
 * Reminder button of a paid row (status 2); it sends a reminder for the order that getView stored
 * in the button's tag.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.OkOrder;

class ReminderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    ReminderClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OkOrder order = (OkOrder) v.getTag();
        adapter.remindOrder(position, order);
    }
}
