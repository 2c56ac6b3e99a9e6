/*
 * Supplies the fragments of a ViewPager that holds one page, a FriendCircleListFragment created
 * with the adapter.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welridex.alliance.mvp.view.FriendCircleListFragment;

import java.util.ArrayList;
import java.util.List;

//用于Activity内添加fragment
public class FriendCircleViewPagerAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments = new ArrayList<>();

    public FriendCircleViewPagerAdapter(FragmentManager fm) {
        super(fm);
        // Exactly one fragment is added, so getCount returns 1 and position 0 is the only page.
        fragments.add(new FriendCircleListFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
