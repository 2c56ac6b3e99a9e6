/*
 * Supplies the fragments and tab titles of a ViewPager from two lists the caller sets. The two
 * lists are matched by index. The page count comes from the fragment list, and getPageTitle reads
 * the same index from the title list. Because it is a FragmentStatePagerAdapter, fragments that
 * move out of range are removed and only their saved state is kept.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

//直播分类viewpager的适配器
public class LiveHostViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Must be at least as long as fragments, because getPageTitle reads it with every page index.
     */
    private List<String>   titles    = new ArrayList<>();

    public LiveHostViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list without notifying, so it should be set before attaching or followed by
     * notifyDataSetChanged.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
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
        // Reads the title at the same index as the fragment that getItem returns.
        return titles.get(position);
    }
}
