/*
 * Handles a tap on a cart row's plus button. It raises the bound item's count by one, sends the
 * new count to the server through the adapter and redraws the list. Only when the item is selected
 * does it tell the cart listener, so selected totals can change.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.ShopCartModel;

class AddCountClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final ShopCartModel model;
    final int position;

    AddCountClickListener(ShopCartAdapter adapter, ShopCartModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int count = model.getCount();
        model.setCount(++count);
        adapter.updateCartOnServer(model, adapter.context, model.getSpec_id(), position);
        adapter.notifyDataSetChanged();

        // 商品已选中时通知监听器
        if (model.isCheckBox()) {
            adapter.listener.onCountIncreased(position);
        }
    }
}
