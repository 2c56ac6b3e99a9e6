/*
 * Hosts the live section as two swipeable tabs, a LiveFragment page and a LiveBgFragment page,
 * placed in a LiveHostViewPagerAdapter and linked to the TabLayout. Views are bound first, then
 * listeners are attached, then pages are created, because each step uses fields the earlier one
 * set. On every resume it shows a no-login overlay when no app user is present and moves the pager
 * back to the first tab.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.LiveHostViewPagerAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.BaseFragment;
import com.welridex.alliance.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live Host Fragment
 */
public class LiveHostFragment extends BaseFragment {

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private FrameLayout noLoginLayout;

    private LiveHostViewPagerAdapter pagerAdapter;
    /**
     * These are parallel lists: fragments.get(i) is shown under titles.get(i), so both must keep
     * the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.live_host_fragment, null);
        bindViews(v);
        setListeners();
        initPages();
        return v;
    }

    private void bindViews(View v) {
        tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) v.findViewById(R.id.liveViePager);
        noLoginLayout = (FrameLayout) v.findViewById(R.id.fl_no_login);
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new LiveHostPageChangeListener(this));
        noLoginLayout.setOnClickListener(new LiveHostClickListener(this));
    }

    private void initPages() {
        // The first page is a new LiveFragment. The titles are matched to the pages by index:
        // "热门" goes with LiveFragment
        // and "主页" with LiveBgFragment.
        fragments.clear();
        titles.clear();
        fragments.add(LiveFragment.getInstance());
        fragments.add(new LiveBgFragment());
        titles.add("热门");
        titles.add("主页");
        // The adapter gets getFragmentManager(), the manager this fragment itself belongs to.
        pagerAdapter = new LiveHostViewPagerAdapter(getFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are filled from the pager's adapter, so setAdapter has to come first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.currentUser == null) {
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            noLoginLayout.setVisibility(View.GONE);
        }
        // Guards the reset against a missing adapter or pager; otherwise each resume returns to
        // index 0, the LiveFragment page.
        if (pagerAdapter != null && viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
