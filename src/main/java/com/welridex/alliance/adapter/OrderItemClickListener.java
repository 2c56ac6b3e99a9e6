/*
 * Handles a tap on a line item inside an order row by opening a detail screen for the whole order.
 * Orders with status 8, 10 or 11 go to ReturnProductInfoActivity under the extra key "order".
 * Every other status goes to MyOrderInfoActivity under "item".
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.MyOrderInfoActivity;
import com.welridex.alliance.activity.ReturnProductInfoActivity;
import com.welridex.alliance.entity.OkOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {


    final OrderAdapter adapter;
    final OkOrder order;
    final int position;

    OrderItemClickListener(OrderAdapter orderAdapter, OkOrder order, int position) {
        this.adapter = orderAdapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {


        Intent intent = new Intent();

        // The status is read from the order captured at bind time, while the extra is taken from
        // the list at the stored row position.
        if (!order.getStatus().equals("8") && !order.getStatus().equals("10") && !order.getStatus().equals("11")) {
            intent.setClass(adapter.context, MyOrderInfoActivity.class);
            intent.putExtra("item", adapter.items.get(position));
        } else {
            intent.setClass(adapter.context, ReturnProductInfoActivity.class);
            intent.putExtra("order", adapter.items.get(position));
        }
        adapter.context.startActivity(intent);
    }
}
