/*
 * Pager adapter for three order-list fragments created up front. updateTitles rewrites their tab
 * titles with counts parsed from a JSON response, then refreshes the pager through
 * notifyDataSetChanged.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welridex.alliance.fragment.MachineOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MachineOrderAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitles = new String[]{"全部", "待取货", "已使用"};
    private List<MachineOrderListFragment> fragments = new ArrayList<>();

    public MachineOrderAdapter(FragmentManager fm) {
        super(fm);
        // Fragments are built once in tab order with arguments 5, 0 and 2, and list index i pairs
        // with tabTitles[i].
        fragments.add(new MachineOrderListFragment(5));
        fragments.add(new MachineOrderListFragment(0));
        fragments.add(new MachineOrderListFragment(2));

    }

    //刷新数量
    public void updateTitles(String response) {
        try {
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            String success = jsonObject.get("status").getAsString();
            if ("0000".equals(success)) {
                JsonObject object = jsonObject.get("data").getAsJsonObject();
                int allCount = object.get("allCount").getAsInt();
                // getAsJsonObject on a JsonObject returns that same object, so data and data2 are
                // the data object again.
                JsonObject data = object.getAsJsonObject();
                int waitCount = data.get("waitPickCount").getAsInt();
                JsonObject data2 = object.getAsJsonObject();
                int readCount = data2.get("optionCount").getAsInt();
                // Counts go inside full-width parentheses, so allCount 7 gives 全部（7）.
                tabTitles[0] = "全部（" + allCount + "）";
                tabTitles[1] = "待取货（" + waitCount + "）";
                tabTitles[2] = "已使用（" + readCount + "）";
            }
            // Titles change only when status equals "0000", but the refresh runs for any status
            // that parses. Non-JSON input or a missing field throws and is swallowed, leaving the
            // titles unchanged with no refresh.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
