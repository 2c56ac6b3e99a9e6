/*
 * Supplies CategoryModel rows to a list or grid view, drawing each row as a name whose text color
 * and trailing icon reflect the model's isSelect flag. Callers swap in a whole list through
 * setCategories, which also asks the view to redraw. getView reuses recycled rows through a tag
 * holder and always applies either the selected or the unselected styling, so a reused row never
 * keeps the previous item's look.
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

public class CategoryAdapter2 extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setCategories is called.
     */
    private List<CategoryModel> categories = new ArrayList<>();

    int normalTextColor;
    int whiteColor;
    int selectedTextColor;
    int dividerColor;
    private Context context;

    /**
     * Colors are looked up once here instead of on every getView call.
     */
    public CategoryAdapter2(Context context) {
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
        // The row index doubles as the id, so an id only identifies a category until the list is
        // replaced.
        return position;
    }

    /**
     * The list is kept by reference. It must not be null, because getCount calls size() on it at
     * the next layout.
     */
    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // A null convertView means no recycled row is available: inflate one and cache its views
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = View.inflate(context, R.layout.item_product_type, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        CategoryModel categoryModel = categories.get(position);
        if (categoryModel.isSelect) {
            holder.name.setTextColor(selectedTextColor);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum width and height before attaching it to the right side.
            Drawable right = context.getResources().getDrawable(R.drawable.mallmod04_content_icon01);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, right, null);
        } else {
            holder.name.setTextColor(normalTextColor);
            // Clearing the drawable matters because a recycled row may still carry the icon from a
            // selected item.
            holder.name.setCompoundDrawables(null, null, null, null);
        }
        holder.name.setText(categoryModel.getName());
        return convertView;
    }

    class CategoryHolder {
        TextView name;
        View divider;
    }

}
