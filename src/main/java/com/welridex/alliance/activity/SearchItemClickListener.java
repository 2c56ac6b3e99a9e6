/*
 * Opens ProductListDetailsActivity for the tapped search result, passing its TimeLimitShop under
 * the "entity" extra.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity2 activity;

    SearchItemClickListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes that resultAdapter holds TimeLimitShop items at every position.
        TimeLimitShop shop = (TimeLimitShop) activity.resultAdapter.getItem(position);
        // activity.intent is shared across launches, so earlier extras stay on it unless
        // overwritten; "entity" is replaced on each tap.
        activity.intent.putExtra("entity", shop);
        activity.intent.setClass(activity, ProductListDetailsActivity.class);
        activity.startActivity(activity.intent);
    }
}
