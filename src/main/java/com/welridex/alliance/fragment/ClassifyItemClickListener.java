/*
 * Opens the product list for a tapped category in the classify fragment's header grid. It passes
 * the chosen category, its position and the full category list.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListActivity;
import com.welridex.alliance.entity.CategoryModel;

import java.io.Serializable;

class ClassifyItemClickListener
    implements AdapterView.OnItemClickListener
{

    final ClassifyFragment owner;

    ClassifyItemClickListener(ClassifyFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The fragment's shared intent is reused, so each tap overwrites the same four extras
        // instead of starting from an empty intent.
        owner.intent.setClass(owner.getContext(), ProductListActivity.class);
        CategoryModel categorymodel = new CategoryModel();
        categorymodel.setCategory_id(owner.headerAdapter.getItemAt(position).getCategory_id());
        categorymodel.setName(owner.headerAdapter.getItemAt(position).getName());
        owner.intent.putExtra("CategoryModel", categorymodel);
        owner.intent.putExtra("curr", position);
        owner.intent.putExtra("all", categorymodel.getCategory_id());
        // The cast requires the adapter's list to be serializable; otherwise it throws
        // ClassCastException before the activity starts.
        owner.intent.putExtra("CategoryList", (Serializable)owner.headerAdapter.getItems());
        owner.startActivity(owner.intent);
    }
}
