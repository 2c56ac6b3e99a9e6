/*
 * Opens the after-sale screen for one order item. It passes the whole order as "item_main", the
 * item as "item", and a type derived from the order status captured at bind time.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.ReturnProductActivity;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.AppActivityManager;

class RefundClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order_item item;
    final String status;

    RefundClickListener(OrderListAdapter adapter, Order_item item, String status) {
        this.adapter = adapter;
        this.item = item;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // 跳转到售后页面
        Intent intent = new Intent();
        intent.setClass(adapter.context, ReturnProductActivity.class);
        intent.putExtra("item_main", adapter.order);
        intent.putExtra("item", item);

        // Status mapping: null, empty or "0" starts nothing; "1" and "2" give type 0, "3" gives 1,
        // "4" gives 2, and any other status keeps 0.
        int type = 0;
        if (status == null || status.equals("") || status.equals("0")) {
            return;
        } else if (status.equals("1")) {
            type = 0;
        } else if (status.equals("2")) {
            type = 0;
        } else if (status.equals("3")) {
            type = 1;
        } else if (status.equals("4")) {
            type = 2;
        }

        intent.putExtra("type", type);

        // The screen is started from the top activity, so its result comes back there.
        AppActivityManager   appActivityManager = AppActivityManager.getInstance();
        // 请求码 123
        appActivityManager.getTopActivity().startActivityForResult(intent, 123);
    }
}
