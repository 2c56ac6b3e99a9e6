/*
 * Handles a tap on a cart row's minus button. The count never drops below 1, so a tap at 1 does
 * nothing, not even a server request. Otherwise the count falls by one and is sent to the server,
 * the list redraws, and a selected item's change is reported to the cart listener.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.ShopCartModel;

class SubCountClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final ShopCartModel model;
    final int position;

    SubCountClickListener(ShopCartAdapter adapter, ShopCartModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int count = model.getCount();
        if (count > 1) {
            model.setCount(count-1);
            adapter.updateCartOnServer(model, adapter.context, model.getSpec_id(), position);
            adapter.notifyDataSetChanged();

            // 商品已选中时通知监听器
            if (model.isCheckBox()) {
                adapter.listener.onCountDecreased(position);
            }
        }
    }
}
