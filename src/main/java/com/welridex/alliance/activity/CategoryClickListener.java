/*
 * Switches between two filter lists when an entry of the category list is tapped. Positions 0 and
 * 1 each clear isSelect on every entry of the activity's filterTypes and mark the tapped one. They
 * hand the list back to the adapter so it redraws, then show the matching ListView and hide the
 * other. Any other position is ignored.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.adapter.CategoryDividerAdapter;
import com.welridex.alliance.entity.CategoryModel;

class CategoryClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ProductListActivity activity;
    final CategoryDividerAdapter adapter;
    final ListView firstList;
    final ListView secondList;
    CategoryClickListener(ProductListActivity activity, CategoryDividerAdapter adapter, ListView firstList, ListView secondList) {
        this.activity = activity;
        this.adapter = adapter;
        this.firstList = firstList;
        this.secondList = secondList;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                // Clearing every flag first leaves exactly one entry selected after the tap.
                for (CategoryModel category : activity.filterTypes) {
                    category.isSelect = false;
                }
                activity.filterTypes.get(position).isSelect = true;
                adapter.setCategories(activity.filterTypes);
                firstList.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden list's layout space reserved.
                secondList.setVisibility(View.INVISIBLE);
                break;
            case 1:
                for (CategoryModel category : activity.filterTypes) {
                    category.isSelect = false;
                }
                activity.filterTypes.get(position).isSelect = true;
                adapter.setCategories(activity.filterTypes);
                secondList.setVisibility(View.VISIBLE);
                firstList.setVisibility(View.INVISIBLE);
                break;
            // Positions beyond 1 do nothing, so a third filter entry would have no list of its own
            // to show.
            default:
                break;
        }
    }
}
