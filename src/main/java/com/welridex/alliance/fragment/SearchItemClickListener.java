/*
 * Opens ProductListDetailsActivity for the tapped search result. It takes the shop at the clicked
 * position from the fragment's shops list and reuses the fragment's shared intent.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.TimeLimitShop;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchFragment searchFragment;

	SearchItemClickListener(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimeLimitShop shop = (TimeLimitShop) searchFragment.shops.get(position);
		// Putting the extra again overwrites the entity left in the reused intent by the previous
		// click.
		searchFragment.intent.putExtra("entity", shop);
		searchFragment.intent.setClass(searchFragment.getActivity(), ProductListDetailsActivity.class);
		searchFragment.startActivity(searchFragment.intent);
	}
}
