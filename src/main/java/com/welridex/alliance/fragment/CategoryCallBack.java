/*
 * Feeds the category list from an HttpClieny request into ClassifyFragment's header adapter.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;

import java.util.List;

class CategoryCallBack extends HttpClieny.CallBack {
    CategoryCallBack(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object result) {
        // The result is cast to a raw List, so its elements are taken to be CategoryModel without
        // a check here.
        showCategories((List) result);
    }

    public void showCategories(List<CategoryModel> categorys) {
    	fragment.headerAdapter.setItems(categorys);
    }

    final ClassifyFragment fragment;
}
