/*
 * Opens ProductListDetailsActivity for a tapped row. It passes the TimeLimitShop at that position
 * of productList as the "entity" extra on the activity's shared intent.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class ProductListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ProductListActivity activity;
    ProductListItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes productList directly, so the adapter has to show that list in the
        // same order with no header rows.
        TimeLimitShop entity=activity.productList.get(position);
        activity.intent.putExtra("entity", entity);
        activity.intent.setClass(
                activity.getApplicationContext(),
                ProductListDetailsActivity.class);
        activity.startActivity(activity.intent);
    }
}
