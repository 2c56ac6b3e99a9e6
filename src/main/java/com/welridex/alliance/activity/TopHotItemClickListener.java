/*
 * Opens ProductListDetailsActivity for a tapped row of TopHotActivity, passing the TimeLimitShop
 * as the "entity" extra on a reused intent.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class TopHotItemClickListener implements AdapterView.OnItemClickListener {
    final TopHotActivity activity;
    final Intent intent;

    TopHotItemClickListener(TopHotActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of shops indices: position 1 opens shops index 0, and position 3
        // opens index 2.
        TimeLimitShop item = (TimeLimitShop) activity.shops.get(position - 1);
        intent.putExtra("entity", item);
        intent.setClass(activity, ProductListDetailsActivity.class);
        activity.startActivity(intent);

    }
}
