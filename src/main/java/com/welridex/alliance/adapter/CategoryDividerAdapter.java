/*
 * Adapts a list of CategoryModel rows for a list view, with selection shown by text color and by a
 * divider view's background instead of an icon. setCategories replaces the list by reference and
 * triggers a redraw. getView inflates or reuses a row through its tag holder and then sets both
 * the name color and the divider color on every bind, so recycled rows are fully restyled.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryDividerAdapter extends BaseAdapter {
    /**
     * An empty starting list keeps getCount at 0 until setCategories supplies data. A null list
     * passed later would fail in getCount.
     */
    private List<CategoryModel> categories = new ArrayList<>();

    int normalTextColor;
    int whiteColor;
    int selectedTextColor;
    int dividerColor;
    private Context context;

    /**
     * All four colors are resolved once from resources and reused by every getView call.
     */
    public CategoryDividerAdapter(Context context) {
        this.context = context;
        normalTextColor = context.getResources().getColor(R.color.c707171);
        whiteColor = context.getResources().getColor(R.color.white);
        selectedTextColor = context.getResources().getColor(R.color.ed4343);
        dividerColor = context.getResources().getColor(R.color.eeebec);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is returned as the id, which stays meaningful only while the same list is
        // shown.
        return position;
    }

    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryDividerHolder holder;
        // Rows are inflated only when no recycled view is offered; the holder stored in the tag
        // avoids repeated view lookups.
        if (convertView == null) {
            holder = new CategoryDividerHolder();
            convertView = View.inflate(context, R.layout.item_product_type, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (CategoryDividerHolder) convertView.getTag();
        }
        CategoryModel categoryModel = categories.get(position);
        // A selected row gets the highlight text color and the divider color on its divider view.
        // An unselected row gets normal text and a white divider, which hides the line against a
        // white row.
        if (categoryModel.isSelect) {
            holder.name.setTextColor(selectedTextColor);
            holder.divider.setBackgroundColor(dividerColor);
        } else {
            holder.name.setTextColor(normalTextColor);
            // Setting white in this branch resets a recycled row that was last bound to a selected
            // item.
            holder.divider.setBackgroundColor(whiteColor);
        }
        holder.name.setText(categoryModel.getName());
        return convertView;
    }

    class CategoryDividerHolder {
        TextView name;
        View divider;
    }

}
