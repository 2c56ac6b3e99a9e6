/*
 * Opens an in-app web page that tracks the shipment of the order at the given row, using a new
 * Intent rather than the adapter's shared one.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.OkOrder;

class LogisticsClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    LogisticsClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OkOrder order = adapter.items.get(position);
        Intent it = new Intent();
        it.putExtra("title", "物流查询");
        // The carrier short name and the tracking number are appended as the type and postid query
        // values.
        it.putExtra("url", "http://m.kuaidi100.com/index_all.html?type=" + order.getDelivery_shortname() + "&postid=" + order.getDelivery_no());
        it.setClass(adapter.context, WebActivity1.class);
        adapter.context.startActivity(it);
    }
}
