/*
 * Binds a list of CategoryModel entries to rows that show only a name. A selected entry is marked
 * with a highlight color and a right-hand icon. setCategories swaps the backing list and triggers
 * a redraw. getView recycles rows through a single-field tag holder and restyles every row on each
 * bind, so reused rows drop stale selection marks.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryTextAdapter extends BaseAdapter {

    /**
     * The list starts empty, so the view shows no rows before setCategories runs.
     */
    private List<CategoryModel> categories = new ArrayList<>();

    int normalTextColor;
    int whiteColor;
    int selectedTextColor;
    int dividerColor;
    private Context context;

    /**
     * The text colors are resolved once so that binding does not hit resources each time.
     */
    public CategoryTextAdapter(Context context) {
        this.context = context;
        normalTextColor = context.getResources().getColor(R.color.c3a3a3a);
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
        // Uses the position as the id, so ids change if the list order changes.
        return position;
    }

    /**
     * Stores the caller's list itself and calls notifyDataSetChanged, so the view re-queries
     * getCount and getView. The list must be non-null.
     */
    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryTextHolder holder;
        // Inflate and cache the name view only when the view has nothing to recycle.
        if (convertView == null) {
            holder = new CategoryTextHolder();
            convertView = View.inflate(context, R.layout.item_product_type, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryTextHolder) convertView.getTag();
        }
        CategoryModel categoryModel = categories.get(position);
        if (categoryModel.isSelect) {
            holder.name.setTextColor(selectedTextColor);
            // The drawable is loaded on each bind of a selected row. setBounds to its minimum size
            // is required, or setCompoundDrawables would attach an invisible, zero-sized icon.
            Drawable right = context.getResources().getDrawable(R.drawable.mallmod04_content_icon01);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, right, null);
        } else {
            holder.name.setTextColor(normalTextColor);
            // Removes any icon left over from a selected item this recycled row previously showed.
            holder.name.setCompoundDrawables(null, null, null, null);
        }
        holder.name.setText(categoryModel.getName());
        return convertView;
    }

    class CategoryTextHolder {
        TextView name;
    }
}
