/*
 * Shows the user's coupons as tabbed pages: CouponAdapter supplies the pages to a ViewPager, and
 * TabLayout takes its tabs from that pager. The title bar gets a back button that finishes the
 * activity and a right question-mark icon registered with the same click listener.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CouponAdapter;

/**
 *
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ImageView rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// CouponFragment has no no-arg constructor, so its saved state cannot be restored; the pages
		// are always built anew by CouponAdapter.
		super.onCreate(null);
		setContentView(R.layout.a_coupon);
		tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new CouponAdapter(getSupportFragmentManager()));
		// Links tabs and pager both ways: tabs are built from the adapter's pages, and selecting a
		// tab moves the pager.
		tabLayout.setupWithViewPager(viewPager);
		/** 返回 **/
		findViewById(R.id.btn_left).setOnClickListener(this);
		/** 标题 **/
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("我的优惠券");
		/** 右按钮 **/
		rightButton = (ImageView) findViewById(R.id.btn_right);
		rightButton.setImageResource(R.drawable.icon_youhuiquan_wenhao);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a case; it closes the screen.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}
}
