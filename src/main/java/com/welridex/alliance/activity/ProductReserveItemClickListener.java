/*
 * Opens ProductListDetailsActivity for a tapped row in NewProductReserveActivity's list, passing
 * the matching TimeLimitShop as the "entity" extra on the intent it was given.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class ProductReserveItemClickListener implements AdapterView.OnItemClickListener{

    final NewProductReserveActivity activity;
    final Intent intent;

    ProductReserveItemClickListener(NewProductReserveActivity activity, Intent intent) {
        this.activity=activity;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id, not the position, indexes shopList, so id 3 picks shopList.get(3); negative
        // ids are ignored.
        if (id >= 0) {
            TimeLimitShop shop = activity.shopList.get((int)id);
            intent.putExtra("entity", shop);
            intent.setClass(activity, ProductListDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
