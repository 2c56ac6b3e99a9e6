/*
 * Opens ProductListDetailsActivity for a tapped shop item, putting the TimeLimitShop into a reused
 * intent as the "entity" extra.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class TimeLimitItemClickListener implements AdapterView.OnItemClickListener {
    final TimeLimitShopActivity activity;
    final Intent intent;

    TimeLimitItemClickListener(TimeLimitShopActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 and 1 map to no shop item and are ignored. Position 2 maps to shopItems
        // index 0, and position 5 maps to index 3.
        if (position < 2) {
            return;
        }

        TimeLimitShop item = (TimeLimitShop) activity.shopItems.get(position - 2);
        intent.putExtra("entity", item);
        intent.setClass(activity, ProductListDetailsActivity.class);
        activity.startActivity(intent);

    }
}
