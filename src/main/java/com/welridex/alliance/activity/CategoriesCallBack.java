/*
 * Receives the category list from the HTTP client, puts an "all products" entry at its front, and
 * stores the list on the product list activity and its category adapter.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;

import java.util.List;

class CategoriesCallBack extends HttpClieny.CallBack {
	
	
	final ProductListActivity activity;
	
	CategoriesCallBack(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		
		setCategories((List<CategoryModel>) bean);
	}
	
	
	public void setCategories(List<CategoryModel> categories) {
		
		activity.categories = categories;
		CategoryModel all = new CategoryModel();
		// The catch-all entry reuses the id of the current category, so choosing it reloads that
		// category with no narrower filter.
		all.setCategory_id(activity.category.getCategory_id());
		all.setName("所有商品");
		// The received list is stored and changed in place, so it must be mutable; index 0 keeps
		// the catch-all entry at popup position 0.
		activity.categories.add(0, all);
		activity.categoryAdapter.setCategories(activity.categories);
	}
}
