/*
 * Handles a click for one captured order: it points the host OrderAdapter's shared intent at
 * MoneyWhereActivity, puts the order under the "order" extra and starts the activity from the
 * host's context.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.activity.MoneyWhereActivity;
import com.welridex.alliance.entity.OkOrder;

class OrderClickListener implements View.OnClickListener {
    final OrderAdapter host;
    final OkOrder order;

    OrderClickListener(OrderAdapter host, OkOrder order) {

        this.host = host;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        host.intent.setClass(host.context, MoneyWhereActivity.class);
        host.intent.putExtra("order", order);
        host.context.startActivity(host.intent);
    }
}
