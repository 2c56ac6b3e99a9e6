/*
 * Starts FillOrderActivity to pay an unpaid order on the adapter's shared Intent. It passes the
 * order id and the product id of the first line item. For gold-paid orders it also passes type 1.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.entity.OkOrder;

class PayClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int position;
    final OkOrder order;


    PayClickListener(OrderAdapter orderAdapter, int position, OkOrder order) {
        this.adapter = orderAdapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        OkOrder order = adapter.items.get(position);
        adapter.intent.setClass(adapter.context, FillOrderActivity.class);
        if("1".equals(this.order.getIs_goldpay())){
            adapter.intent.putExtra("type",1);//金币支付的订单
        }
        adapter.intent.putExtra("order_id", order.getOrder_id());
        // Requires at least one line item; a null or empty list throws here.
        adapter.intent.putExtra("product_id", order.getOrderLinelist().get(0).getProduct_id());
        adapter.context.startActivity(adapter.intent);
    }
}
