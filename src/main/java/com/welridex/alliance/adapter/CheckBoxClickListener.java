/*
 * Keeps a cart item's selected flag in step with its row checkbox. Each tap flips the model flag
 * and reports the new state and row position to the adapter's listener, which can then recompute
 * selected totals.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.ShopCartModel;

class CheckBoxClickListener implements View.OnClickListener {
    final ShopCartAdapter adapter;
    final ShopCartModel model;
    final int position;

    CheckBoxClickListener(ShopCartAdapter adapter, ShopCartModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (model.isCheckBox()) {
            model.setCheckBox(false);
        } else {
            model.setCheckBox(true);
        }
        adapter.listener.onCheckChanged(position, model.isCheckBox());
    }
}
