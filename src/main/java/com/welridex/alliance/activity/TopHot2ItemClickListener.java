/*
 * Opens ProductListDetailsActivity for a tapped goods row in TopHotActivity2, putting the
 * adapter's TimeLimitShop into the reused intent as "entity".
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class TopHot2ItemClickListener implements AdapterView.OnItemClickListener {
    final TopHotActivity2 activity;
    final Intent intent;

    TopHot2ItemClickListener(TopHotActivity2 activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 and 1 have no goods item. Position 2 is adapter index 0, so position 4 opens
        // item 2.
        if (position < 2) {
            return;
        }

        TimeLimitShop item = (TimeLimitShop) activity.goodsAdapter.getItemAt(position - 2);
        intent.putExtra("entity", item);
        intent.setClass(activity, ProductListDetailsActivity.class);
        activity.startActivity(intent);
    }
}
