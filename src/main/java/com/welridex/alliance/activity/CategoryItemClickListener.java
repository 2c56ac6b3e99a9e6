/*
 * Handles a tap in the category popup: marks only the tapped category as selected, makes it
 * current, clears the price filter and reloads the products before closing the popup.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.CategoryModel;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final ProductListActivity activity;

	CategoryItemClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		for(CategoryModel category : activity.categories){
			category.isSelect = false;
		}
		
		activity.categories.get(position).isSelect = true;
		activity.categoryAdapter.setCategories(activity.categories);
		activity.category = activity.categories.get(position);
		
		// An empty priceRange, loadType 0 and page 1 make the following load replace productList
		// instead of appending to it.
		activity.priceRange = "";
		activity.loadType = 0;
		activity.page = 1;
		activity.loadProductList();	
		
		activity.popupWindow.dismiss();
	}
}
