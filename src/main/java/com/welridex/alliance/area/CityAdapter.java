/*
 * Backs the city ListView with a list of Citys, showing each entry's name in its own row.
 * setCities swaps in a new list and redraws.
 */
package com.welridex.alliance.area;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Citys;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<Citys> cities = new ArrayList<Citys>();
    private Context context;

    public CityAdapter(Context context, List<Citys> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then notifies the view so it
     * re-reads the count and the rows.
     */
    public void setCities(List<Citys> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * Each call inflates a new row and sets its tv_msg text to the name at this position. The
     * row's root must be a LinearLayout for the cast.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 初始化ListView布局文件为控件变量
        convertView = (LinearLayout) View.inflate(context, R.layout.item_activity_area_select, null);
        // 初始化控件
        TextView msg = (TextView) convertView.findViewById(R.id.tv_msg);
        msg.setText(cities.get(position).getName());

        return convertView;
    }
}
