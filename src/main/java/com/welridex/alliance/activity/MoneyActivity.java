/*
 * Shows the earnings screen as two UserMoneyFragment instances, built with 1 and 2, behind a pair
 * of tabs, plus a button that opens the phone dialer. initViews chooses which fragment to add
 * first from the current user's customer id. switchFragment then hides the visible fragment and
 * shows or lazily adds the other one, keeping currentFragment in step. initViews reads
 * MyApplication.currentUser without a check, so the screen expects a logged-in user.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.UserMoneyFragment;

/**
 * 收益列表
 * 
 */
public class MoneyActivity extends BaseActivity {

	private Fragment currentFragment;
	private Fragment userFragment = new UserMoneyFragment(1);
	private Fragment custFragment = new UserMoneyFragment(2);
	private TextView userTab;
	private TextView custTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// UserMoneyFragment has no no-arg constructor, so its saved state cannot be restored; the
		// fragments are always built anew.
		super.onCreate(null);
		setContentView(R.layout.activity_money);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		userTab.setOnClickListener(this);
		custTab.setOnClickListener(this);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		findViewById(R.id.tv_money_tixian).setOnClickListener(this);
	}

	private void initViews() {
		userTab = (TextView) findViewById(R.id.tv_money_user);
		custTab = (TextView) findViewById(R.id.tv_money_cust);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		String my_customer_id = MyApplication.currentUser.getMy_customer_id();
		// A null, empty or "0" customer id opens on the user fragment; any other value, such as
		// "15", opens on the customer fragment.
		if (my_customer_id == null || my_customer_id.equals("")
				|| my_customer_id.equals(null) || my_customer_id.equals("0")) {
			currentFragment = userFragment;
			userTab.setTextColor(getResources().getColor(R.color.green));
		} else {
			currentFragment = custFragment;
			custTab.setTextColor(getResources().getColor(R.color.green));
		}
		ft.add(R.id.fl_fragment_money, currentFragment).show(currentFragment)
				.commit();
	}

	/**
	 * Does nothing when the target is already current. A fragment not yet in the manager is added
	 * to the container on first use and only shown after that, so each is added at most once. For
	 * example, starting on user, tapping cust adds it, and tapping user again just shows it.
	 */
	private void switchFragment(Fragment target) {
		if (currentFragment != target) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			if (!target.isAdded()) {
				ft.hide(currentFragment).add(R.id.fl_fragment_money, target)
						.commit();
			} else {
				ft.hide(currentFragment).show(target).commit();
			}
			currentFragment = target;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_money_user:
			userTab.setTextColor(getResources().getColor(R.color.green10));
			custTab.setTextColor(getResources().getColor(R.color.black));
			switchFragment(userFragment);
			break;
		case R.id.tv_money_cust:
			userTab.setTextColor(getResources().getColor(R.color.black));
			custTab.setTextColor(getResources().getColor(R.color.green10));
			switchFragment(custFragment);
			break;
		case R.id.tv_money_tixian:
			// ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
			// placing the call.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.parse("tel:4001234567");

			intent.setData(data);
			startActivity(intent);
			break;
		}
	}

}
