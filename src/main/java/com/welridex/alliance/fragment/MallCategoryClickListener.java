/*
 * Opens the tapped mall category in a FragmentActivity titled with the category's name and hosting
 * a new ClassifyFragment built for that category.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.entity.CategoryModel;

class MallCategoryClickListener
    implements AdapterView.OnItemClickListener
{

    final HomeInterestMallFragment owner;

    MallCategoryClickListener(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        CategoryModel categorymodel = owner.categoryGridAdapter.getCategory(position);
        // A fresh fragment is built on each tap, so each opened screen gets its own
        // ClassifyFragment.
        FragmentActivity.start(categorymodel.getName(), new ClassifyFragment(categorymodel));
    }
}
