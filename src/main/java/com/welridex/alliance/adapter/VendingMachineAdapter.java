/*
 * Serves a single-page pager holding one VendingMachineFragment, built in the constructor with
 * query type 0, so getCount is always 1.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welridex.alliance.fragment.VendingMachineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 售货机商品页：一页，queryType 0（全部商品）。
 */
public class VendingMachineAdapter extends FragmentPagerAdapter {
    /**
     * Titles are indexed by the same position as fragments, so a new page needs an entry in both.
     */
    private String[] titles = new String[]{"全部"};
    private List<Fragment> fragments = new ArrayList<>();

    public VendingMachineAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new VendingMachineFragment(0));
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
        return titles[position];
    }
}
