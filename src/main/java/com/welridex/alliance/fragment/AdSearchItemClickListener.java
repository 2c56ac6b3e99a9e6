/*
 * Item click handler for the search fragment's list: the tapped row is looked up by position in
 * the fragment's adapter, and its search text becomes the activity's keyword.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.AdImg;

class AdSearchItemClickListener
    implements AdapterView.OnItemClickListener
{

    final HomeSearchFragment2 owner;

    AdSearchItemClickListener(HomeSearchFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        owner.activity.setKeyword(owner.adapter.getItemAt(position).getSearch_text());
    }
}
