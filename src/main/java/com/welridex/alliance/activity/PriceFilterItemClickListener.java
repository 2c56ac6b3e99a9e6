/*
 * Handles a tap in the price filter popup: marks only the tapped range as selected, sets the
 * matching price range string and reloads the first page of products, then closes the popup.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.CategoryModel;

class PriceFilterItemClickListener implements AdapterView.OnItemClickListener {

	final ProductListActivity activity;

	PriceFilterItemClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		for(CategoryModel ranges : activity.priceRanges){
			ranges.isSelect = false;
		}
		
		activity.priceRanges.get(position).isSelect = true;
		activity.priceAdapter.setCategories(activity.priceRanges);
		
		// Each case sets priceRange to "low;high", e.g. position 2 gives "100;299", while position
		// 0 clears it so no price filter applies; loadType 0 and page 1 make the load replace the
		// list.
		switch (position) {
		case 0:
			activity.priceRange = "";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;
			
		case 1:
			activity.priceRange = "0;100";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;
		case 2:
			activity.priceRange = "100;299";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;
		case 3:
			activity.priceRange = "299;599";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;
		case 4:
			activity.priceRange = "599;1999";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;
		case 5:
			activity.priceRange = "1999;100000";
			activity.loadType = 0;
			activity.page = 1;
			activity.loadProductList();
			break;

		// A position past 5 changes only the selection highlight and does not reload the products.
		default:
			break;
		}
		
		activity.popupWindow.dismiss();
		
	}
}
