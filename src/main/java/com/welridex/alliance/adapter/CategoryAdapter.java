/*
 * Binds CategoryModel entries from the BaseListAdapter base into rows that show a category image
 * and name. getView inflates a row only when no recycled view is passed in. It caches the row's
 * image and text views in a ViewHolder stored as the view's tag, then fills them from getItemAt on
 * every bind.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.util.AppActivityManager;

public class CategoryAdapter extends BaseListAdapter<CategoryModel>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflation uses the activity that AppActivityManager reports as top, not the parent's
            // context.
            convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_classify_header, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       CategoryModel categoryModel = getItemAt(position);
        com.welridex.alliance.util.ImageLoader.getInstance().display(categoryModel.getImage(), viewHolder.icon);
        viewHolder.name.setText(categoryModel.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
