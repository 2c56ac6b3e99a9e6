/*
 * Opens EvaluateActivity for the order at the given row, passing its line items and order id on
 * the adapter's shared Intent.
 */
package com.welridex.alliance.adapter;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.activity.EvaluateActivity;

import java.io.Serializable;

class EvaluateClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;

    EvaluateClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The cast requires the line-item list object to be Serializable, or it throws
        // ClassCastException.
        bundle.putSerializable("order_item", (Serializable) adapter.items.get(position).getOrderLinelist());
        // Extras put here stay on the shared Intent and are still there for later launches from
        // other listeners.
        adapter.intent.putExtra("order_id", adapter.items.get(position).getOrder_id());
        adapter.intent.putExtras(bundle);
        adapter.intent.setClass(adapter.context, EvaluateActivity.class);
        adapter.context.startActivity(adapter.intent);
    }
}
