/*
 * Supplies the three tabs of the discover page from fragments created once in the constructor.
 * getItem therefore returns the same instance for a position each time, and a host can reach every
 * page through it. Titles and fragments are matched by index: 0 is the community list, 1 the live
 * page, 2 the 趣游 page.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welridex.alliance.fragment.CommunityListFragment;
import com.welridex.alliance.fragment.QuyouFragment;
import com.welridex.alliance.mvp.view.LivedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页的三页：社区、直播（选中时 FindPageListener 打开花椒直播）、趣游。
 * The fragments are built once, so FindFragment can pass onResume to each of them.
 */
public class FindPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay in step with the order the fragments are added, because getPageTitle and getItem
     * index both by the same position.
     */
    private String[] titles = new String[]{"社区", "直播", "趣游"};
    private List<Fragment> fragments = new ArrayList<>();

    public FindPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new CommunityListFragment());
        fragments.add(new LivedFragment());
        fragments.add(new QuyouFragment());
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
