/*
 * Opens ProductListDetailsActivity for a tapped grid item. It passes the TimeLimitShop at that
 * position from the grid adapter as the entity extra in the fragment's reused intent.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.TimeLimitShop;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopFragment2 shopFragment2;

	ShopItemClickListener(ShopFragment2 shopFragment2) {
		this.shopFragment2 = shopFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimeLimitShop shop = (TimeLimitShop) shopFragment2.gridAdapter.getItem(position);
		shopFragment2.intent.setClass(shopFragment2.getActivity(), ProductListDetailsActivity.class);
		shopFragment2.intent.putExtra("entity", shop);
		shopFragment2.startActivity(shopFragment2.intent);
	}
}
