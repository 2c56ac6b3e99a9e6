/*
 * Shows the current user's orders under five tabs, each a child fragment that is created once and
 * then hidden or shown rather than replaced. The constructor fixes the order type and starting
 * tab, onCreateView builds the header and tab bar, and every tab click goes through selectTab,
 * which recolours the labels and hands the chosen child to switchFragment. Child fragments live in
 * the fl_fragment container through the child fragment manager. currentFragment records which one
 * is visible, so a repeat click on the same tab does nothing.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {

	private TextView sonNameView;
	private TextView sonTitleView;
	private TextView sonContentView;

	/**
	 * Kept as a field so setDisplayText can be called before the view exists and initViews applies
	 * it later.
	 */
	private String displayText;
	private Fragment allOrderFragment;
	private Fragment firstTabFragment;
	private Fragment secondTabFragment;
	private Fragment thirdTabFragment;
	private Fragment fourthTabFragment;
	private Fragment currentFragment;

	private List<TextView> tabTextViews = new ArrayList<>();
	private int orderType;
	public static int CAREER_TYPE = 0x1;
	public static int NORMAL_TYPE = 0x2;
	private int initialTab;

	/**
	 * orderType is compared with CAREER_TYPE; initialTab must be 0 to 4 because selectTab uses it
	 * as an index into the five tab labels.
	 */
	public MyOrderFragment(int orderType, int initialTab, String displayText) {
		super();
		this.orderType = orderType;
		this.initialTab = initialTab;
		this.displayText = displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
		// Before onCreateView the view is null, so only the field changes and initViews shows it.
		if (sonNameView != null) {
			this.sonNameView.setText(displayText);
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.slayout_order, null);
		initViews(layout);
		return layout;
	}

	private void initViews(View layout) {
		sonNameView = (TextView) layout.findViewById(R.id.tv_user_son);
		sonTitleView = (TextView) layout.findViewById(R.id.tv_user_son_title);
		sonContentView = (TextView) layout
				.findViewById(R.id.tv_user_son_content);
		this.sonNameView.setText(displayText);

		if (orderType == CAREER_TYPE) {

			sonTitleView.setText(getString(R.string.carrer_cust_order));
		} else {
			// Any other order type depends on the user's linked customer id: a missing, empty or
			// "0" id shows the no-customer title and makes the tab content invisible while keeping
			// its space.
			String customerId = MyApplication.currentUser.getMy_customer_id();
			if (customerId == null || customerId.equals("")
					|| customerId.equals(null) || customerId.equals("0")) {
				sonTitleView.setText(getString(R.string.son_cust_no));
				layout.findViewById(R.id.fl_fragment).setVisibility(
						View.INVISIBLE);
			} else {
				sonTitleView.setText(getString(R.string.carrer_normal_order));
			}

		}

		layout.findViewById(R.id.rl_tab1).setOnClickListener(this);
		layout.findViewById(R.id.rl_tab2).setOnClickListener(this);
		layout.findViewById(R.id.rl_tab3).setOnClickListener(this);
		layout.findViewById(R.id.rl_tab4).setOnClickListener(this);
		layout.findViewById(R.id.rl_tab5).setOnClickListener(this);

		// 标签文字
		tabTextViews.clear();
		// The list is cleared first because the field outlives the view, and labels from an
		// earlier view would shift the indices. Labels go in the same order as rl_tab1 to rl_tab5,
		// so tab index i in onClick matches label i.
		tabTextViews.add((TextView) layout.findViewById(R.id.tv_1));
		tabTextViews.add((TextView) layout.findViewById(R.id.tv_2));
		tabTextViews.add((TextView) layout.findViewById(R.id.tv_3));
		tabTextViews.add((TextView) layout.findViewById(R.id.tv_4));
		tabTextViews.add((TextView) layout.findViewById(R.id.tv_5));

		// 加载主界面
		allOrderFragment = new OrderTabFragment("0",
				orderType);
		// The first tab's fragment is built eagerly with "0"; tabs 1 to 4 are built on first
		// selection in selectTab.
		selectTab(initialTab);

	}

	/**
	 * Same fragment as now: nothing happens. First call: the fragment is added. Later calls hide
	 * the visible one and either add the new one or, if it is already added, show it, so each
	 * child keeps its state across tab switches.
	 */
	private void switchFragment(Fragment fragment) {
		if (currentFragment != fragment) {
			FragmentTransaction fragmentTransaction = getChildFragmentManager()
					.beginTransaction();
			if (currentFragment == null) {
				fragmentTransaction.add(R.id.fl_fragment, fragment).commit();
			} else {
				if (!fragment.isAdded()) {
					fragmentTransaction.hide(currentFragment)
							.add(R.id.fl_fragment, fragment).commit();

				} else {
					fragmentTransaction.hide(currentFragment).show(fragment)
							.commit();
				}
			}
			this.currentFragment = fragment;
		}
	}

	private void selectTab(int tabId) {
		// 重置文字颜色

		for (TextView textView : tabTextViews) {
			textView.setTextColor(getResources().getColor(R.color.black));
		}
		// An index outside 0 to 4 throws here, before the switch's default case is reached.
		tabTextViews.get(tabId).setTextColor(
				getResources().getColor(R.color.green10));

		// 切换页面
		switch (tabId) {
		case 0:
			switchFragment(allOrderFragment);
			break;
		case 1:
			// Created only on first selection and reused afterwards; the string passed matches the
			// tab index.
			if (firstTabFragment == null) {
				firstTabFragment = new OrderTabFragment(
						"1", orderType);
			}
			switchFragment(firstTabFragment);
			break;
		case 2:
			if (secondTabFragment == null) {
				secondTabFragment = new OrderTabFragment(
						"2", orderType);
			}
			switchFragment(secondTabFragment);
			break;
		case 3:
			if (thirdTabFragment == null) {
				thirdTabFragment = new OrderTabFragment(
						"3", orderType);
			}
			switchFragment(thirdTabFragment);
			break;
		case 4:
			if (fourthTabFragment == null) {
				fourthTabFragment = new OrderTabFragment(
						"4", orderType);
			}
			switchFragment(fourthTabFragment);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Maps the five tab containers to tab indices 0 to 4; other ids are ignored.
		switch (v.getId()) {
		case R.id.rl_tab1:
			selectTab(0);
			break;
		case R.id.rl_tab2:
			selectTab(1);
			break;
		case R.id.rl_tab3:
			selectTab(2);
			break;
		case R.id.rl_tab4:
			selectTab(3);
			break;
		case R.id.rl_tab5:
			selectTab(4);
			break;

		default:
			break;
		}
	}

}
