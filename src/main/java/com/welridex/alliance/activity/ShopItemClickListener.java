/*
 * Opens another product details screen for a tapped recommended product: the product goes into the
 * activity's shared intent as "entity", and ProductListDetailsActivity is started again.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	
	
	final ProductListDetailsActivity activity;
	
	ShopItemClickListener(ProductListDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TimeLimitShop shop = (TimeLimitShop) activity.moreProductAdapter.getItemAt(position);
        // The same intent object is reused, so extras from earlier use stay on it unless
        // overwritten; "entity" is replaced on each tap.
        activity.intent.putExtra("entity", shop);
        activity.intent.setClass(activity.getApplicationContext(), ProductListDetailsActivity.class);
        activity.startActivity(activity.intent);
	}
}
