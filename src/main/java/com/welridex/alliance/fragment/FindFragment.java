/*
 * Hosts a tabbed screen: a TabLayout bound to a ViewPager whose pages come from FindPagerAdapter.
 * onCreateView inflates the layout, looks up the views, then installs the adapter and a
 * FindPageListener in that order, since each step needs the views found before it. onResume passes
 * the resume on to the pages. A result whose request and result codes are both 291 returns the
 * pager to its first tab.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.FindPagerAdapter;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.widget.LoadingDialog;

@SuppressLint("ValidFragment")
public class FindFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private LoadingDialog loadingDialog;

    private View rootView = null;
    private FindPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.activity_main_find, null);

        initViews();
        initPager();
        addPageListener();
        return rootView;
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(getContext());

        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_find_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_find_view_pager);

        UiHelper2 helper2 = UiHelper2.getInstance();
        helper2.attachView(getActivity(), rootView);
    }

    /**
     * onCreateView must have run first, because before that viewPager is null.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    private void initPager() {
        setupPagerAdapter();
    }

    private void setupPagerAdapter() {
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pagerAdapter is null until onCreateView has set up the pager, and in that case the loop
        // is skipped.
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // Calls onResume on whatever getItem returns for each index, so every page is
                // reached, not just the visible one.
                pagerAdapter.getItem(i).onResume();
            }
        }
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new FindPageListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291
                && resultCode == 291) {
            viewPager.setCurrentItem(0);
        }
    }
}
