/*
 * Lists vending-machine orders in tabs, but only for a signed-in user with a bound phone number.
 * Otherwise it sends the user to login or shows a toast, then closes before any layout is set. A
 * MachineOrderAdapter supplies the pages to the ViewPager, and the TabLayout takes its tabs from
 * it. Each time the screen resumes, an OrderCountLoader runs on the background executor.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MachineOrderAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.ToastHelper;

public class MachineOrderListActivity extends BaseActivity  {
	private TabLayout tabLayout;
	private ViewPager viewPager;
	MachineOrderAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApplication.currentUser == null) {
			goLogin(getApplication() , false);
			finish();
		}else if (TextUtile.isEmpty(MyApplication.currentUser.getTel())) {
			ToastHelper.showToastView(getApplicationContext(), "请先绑定手机号！");

			finish();
		} else {
			setContentView(R.layout.activity_vending_machine);
			((TextView) findViewById(R.id.tv_title)).setText("售货机订单");

			tabLayout = (TabLayout) this.findViewById(R.id.tl_tabs);
			viewPager = (ViewPager) this.findViewById(R.id.vp_view_pager);
			viewPager.setAdapter(adapter = new MachineOrderAdapter(getSupportFragmentManager()));
			// Keeps up to ten pages on each side of the current one alive, so switching tabs does
			// not rebuild their fragments.
			viewPager.setOffscreenPageLimit(10);
			tabLayout.setupWithViewPager(viewPager);

			findViewById(R.id.btn_left).setOnClickListener(this);
			findViewById(R.id.ll_address).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BackgroundExecutor.getInstance().execute(new OrderCountLoader(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
		}

	}
}
