/*
 * A screen of three MapListFragment tabs, indexes 0 to 2, in a ViewPager joined to a TabLayout,
 * with a search box above them. A search, started by the search button or through
 * PhysicalStoreEditorActionListener, sends the keyword to every tab. The box starts with the
 * "search" text from the activity intent's "bundle" extra when one is given.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welridex.alliance.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PhysicalStoreFragment extends BaseFragment {

	private TabLayout tabLayout;

	private ViewPager viewPager;

	/** viewpager的显示 */
	private TabPagerAdapter pagerAdapter;

	private EditText searchEdit;

	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getContext(), R.layout.slayout_physical_store, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		view.findViewById(R.id.tv_search).setOnClickListener(this);
		view.findViewById(R.id.iv_finish).setOnClickListener(this);

		tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		// A limit of 3 covers both other pages from any position, so all three tab fragments stay
		// alive for search() to reach.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter = new TabPagerAdapter(getChildFragmentManager()));
		// The pager moves to the last page and then back, so the first tab is selected before the
		// TabLayout is attached.
		viewPager.setCurrentItem(2);
		viewPager.setCurrentItem(0);
		tabLayout.setupWithViewPager(viewPager);
	
		searchEdit = (EditText) view.findViewById(R.id.et_search_content);
		searchEdit.setOnEditorActionListener(new PhysicalStoreEditorActionListener(this));
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		if (bundle != null) {
			String search = bundle.getString("search");
			if (search != null) {
				searchEdit.setText(search);
				// The cursor goes after the last character, so a preset "cafe" leaves it at
				// position 4.
				searchEdit.setSelection(search.length());
			}
		}
	}

	class TabPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Filled with new instances in the constructor, then replaced by the instances the pager
		 * really shows.
		 */
		private List<Fragment> fragments = new ArrayList<Fragment>();
		private String[] titles = { "实体店", "无人售货机", "附近" };

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments.add(new MapListFragment(0));
			fragments.add(new MapListFragment(1));
			fragments.add(new MapListFragment(2));
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The state adapter may restore a saved fragment instead of calling getItem. Writing
			// the result back keeps the list pointing at the live fragments, so search reaches the
			// visible instances.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles line up by index with the three fragments added in the constructor.
			return titles[position];
		}
	}

	private void search(String keyword) {
		int count = pagerAdapter.getCount();
		for (int i=0; i<count; ++i) {
			// Each element is a MapListFragment, because the constructor adds only that type and
			// instantiateItem stores the fragments the pager returns.
			MapListFragment fragment = (MapListFragment) pagerAdapter.getItem(i);
			fragment.search(keyword);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			getActivity().finish();
			break;
		case R.id.tv_search:
			search(searchEdit.getText().toString());
		}
	}


}
