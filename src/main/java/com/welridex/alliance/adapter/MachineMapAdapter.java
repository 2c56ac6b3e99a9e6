/*
 * Lists machine entries and can narrow them to a text search. search fills a private result list
 * from the base adapter's data and sets a flag; while that flag is set, getCount, getData(int) and
 * getView read the result list, otherwise the base data. closeSearch only clears the flag, so the
 * full data shows again without being copied back. Each row shows a name, address and distance.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.util.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MachineMapAdapter extends MyBaseAdapter<MachineBean> {

    /**
     * Holds the matches from the last search; it is read only while isSearch is true.
     */
    private List<MachineBean> mData = new ArrayList<>();
    private boolean isSearch = false;


    /**
     * Matches by substring on each bean's toString(), so what text can match depends on
     * MachineBean.toString. An empty s matches every bean. If getData() is null, the flag is still
     * set and the cleared list stays empty, but no refresh is sent.
     */
    public void search(String s) {
        isSearch = true;

        mData.clear();
        List<MachineBean> data = getData();
        if (data != null) {
            for (MachineBean bean : data) {
                if (bean.toString().contains(s)) {
                    mData.add(bean);
                }
            }
            notifyDataSetChanged();
        }

    }

    public void closeSearch() {
        isSearch = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // isNoData gets the count actually shown, so a search with no matches reports as no data.
        int size = isSearch ? (mData == null ? 0 : mData.size()) : super.getCount();

        isNoData(size);

        return size;
    }

    @Override
    public MachineBean getData(int i) {
        // i indexes whichever list getCount sized, so it follows the search flag the same way.
        return isSearch ? mData.get(i) : super.getData(i);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MachineBean data = getData(i);
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // The row is inflated with the top activity from AppActivityManager, not with
            // viewGroup's context.
            view = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_physical_store, null);
            holder.img = (ImageView) view.findViewById(R.id.iv_item_physical_store);
            holder.name = (TextView) view.findViewById(R.id.tv_item_physical_store_name);
            holder.location = (TextView) view.findViewById(R.id.tv_item_physical_store_location);
            holder.tv_juli = (TextView) view.findViewById(R.id.tv_juli);
            holder.iv_tag = view.findViewById(R.id.iv_tag);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();

        }
        holder.name.setText(data.getEquipmentName());
        holder.location.setText(data.getAddress());
        // The distance value is appended with a "km" suffix, e.g. 1.5 shows as "1.5km".
        holder.tv_juli.setText(data.getDistance() + "km");
        return view;
    }

    class Holder {
        ImageView img;
        TextView name;
        TextView location;
        TextView tv_juli;
        View iv_tag;
    }
}
