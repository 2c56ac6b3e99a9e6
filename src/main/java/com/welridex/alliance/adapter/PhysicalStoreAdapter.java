/*
 * Shows physical stores from a second list, stores, which getCount, getItemAt and getView read
 * instead of the base adapter's items. setItems copies the full list into stores. filterStores
 * rebuilds stores from the base items, keeping only stores whose names contain the filter text.
 * Each getCount call also reports the row count to notifyEmptyState.
 */
package com.welridex.alliance.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.PhysicalStoreBean;

import java.util.ArrayList;
import java.util.List;

public class PhysicalStoreAdapter extends BaseListAdapter {

    private List<PhysicalStoreBean> stores = new ArrayList<>();
    /**
     * True while filterStores rebuilds stores; a call that arrives meanwhile returns without doing
     * anything.
     */
    private boolean filtering = false;

    /**
     * Redirects the base accessor to stores so callers see the filtered rows.
     */
    @Override
    public Object getItemAt(int position) {

        return getStore(position);
    }

    public void filterStores(String filter) {
        if (!filtering) {
            filtering = true;
            List<PhysicalStoreBean> list = getItems();
            // stores is cleared first, so an empty source leaves no rows, and the list is
            // notified of it.
            stores.clear();
            if (list == null || list.size() == 0) {
                filtering = false;
                notifyDataSetChanged();
                return;
            }
            for (PhysicalStoreBean item : list) {
                // Matching is a case-sensitive substring test on the name, and an empty filter
                // keeps every store. With names "North Mall" and "South Mall", the filter "North"
                // leaves one row.
                if (item.getName().contains(filter)) {
                    stores.add(item);
                }
            }
            Log.d("TAG", "search: " + stores.size());
            notifyDataSetChanged();
            filtering = false;
        }
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // stores is cleared and refilled here. filterStores rebuilds it from getItems().
        stores.clear();
        // addAll throws on a null list, so items must not be null.
        stores.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Whether filtering or not, the count is stores.size().
        int count = filtering ? (stores == null ? 0 : stores.size()) : stores.size();
        notifyEmptyState(count);
        return count;
    }

    public PhysicalStoreBean getStore(int position) {
        Log.d("TAG", "getData: " + stores.size());
        return filtering ? stores.get(position) : stores.get(position);
    }

    public List<PhysicalStoreBean> getStores() {
        return stores;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhysicalStoreBean store = stores.get(position);
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_physical_store, null);

            viewHolder.logo = (ImageView) convertView.findViewById(R.id.iv_item_physical_store);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_item_physical_store_name);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_item_physical_store_location);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_juli);
            viewHolder.tagView = convertView.findViewById(R.id.iv_tag);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.nameText.setText(store.getName());
        viewHolder.addressText.setText(store.getAddress());
        // The stored distance is divided by 1000 and labelled km, so 1500 shows as "1.5km".
        viewHolder.distanceText.setText(Float.valueOf(store.getDistance()) / 1000 + "km");
        return convertView;
    }

    class ViewHolder {

        ImageView logo;
        TextView nameText;
        TextView addressText;
        TextView distanceText;
        View tagView;
    }

}
