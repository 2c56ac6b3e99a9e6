/*
 * Track button of a status-10 row; it opens LogisticsActivity with the order captured at bind time
 * as the "order" extra, set on the adapter's shared Intent.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.activity.LogisticsActivity;
import com.welridex.alliance.entity.OkOrder;

class TrackClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OkOrder order;


    TrackClickListener(OrderAdapter orderAdapter, OkOrder order) {
        this.adapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.intent.setClass(adapter.context, LogisticsActivity.class);
        adapter.intent.putExtra("order", order);
        adapter.context.startActivity(adapter.intent);
    }
}
