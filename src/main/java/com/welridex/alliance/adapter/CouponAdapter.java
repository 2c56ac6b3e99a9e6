/*
 * Pager adapter with two CouponFragment pages made once in the constructor. getItem returns those
 * same instances, and the titles array gives the tab labels by the same index.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welridex.alliance.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券的两页：未使用（state 1）和已失效（state 2）。
 */
public class CouponAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"未使用", "已失效"};
    private List<Fragment> fragments = new ArrayList<>();

    public CouponAdapter(FragmentManager fm) {
        super(fm);
        // CouponFragment(index) asks for state index + 1.
        fragments.add(new CouponFragment(0));
        fragments.add(new CouponFragment(1));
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
        // titles and fragments both have two entries, so only positions 0 and 1 are valid; titles
        // throws ArrayIndexOutOfBoundsException for any other position.
        return titles[position];
    }
}
