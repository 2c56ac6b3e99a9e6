/*
 * Order list with five status tabs, each backed by an OrderFragment whose "status" argument is "0"
 * to "4". onCreate reads "type" from the intent, adds an initial fragment for that status and
 * marks the matching tab. Later taps create at most one cached fragment per tab and switch by
 * hiding and showing, so a fragment seen earlier keeps its views and state. currentFragment always
 * names the visible fragment. Photos picked elsewhere return through onActivityResult and are
 * passed on to commentPopup when one is set.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.OrderFragment;
import com.welridex.alliance.view.OrderCommentPopupWindow;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout tabLayout1;
	private RelativeLayout tabLayout2;
	private RelativeLayout tabLayout3;
	private RelativeLayout tabLayout4;
	private RelativeLayout tabLayout5;
	private TextView tabIndicator1;
	private TextView tabIndicator2;
	private TextView tabIndicator3;
	private TextView tabIndicator4;
	private TextView tabIndicator5;
	private TextView tabLabel1;
	private TextView tabLabel2;
	private TextView tabLabel3;
	private TextView tabLabel4;
	private TextView tabLabel5;
	private OrderCommentPopupWindow commentPopup;
	private FragmentTransaction transaction;
	/**
	 * The fragment currently shown; switchFragment hides it before showing another, so it must be
	 * set before the first tab tap.
	 */
	private Fragment currentFragment;
	private OrderFragment orderFragment0;
	private OrderFragment orderFragment1;
	private OrderFragment orderFragment2;
	private OrderFragment orderFragment3;
	private OrderFragment orderFragment4;
	private LinearLayout titleBar;
	/**
	 * Status index from the intent extra "type", defaulting to 0; a value outside 0 to 4 still
	 * creates the initial fragment but marks no tab.
	 */
	private int selectedType = 0;
	/**
	 * Reassigned for each new fragment, so every fragment gets its own Bundle.
	 */
	private Bundle arguments;
	/**
	 * Labels in tab order 1 to 5, scanned by selectTab.
	 */
	private List<TextView> tabLabels = new ArrayList<TextView>();
	/**
	 * The latest list returned by the photo picker, replaced on every result.
	 */
	private List<PhotoItem> selectedImages = new ArrayList<PhotoItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initTitleBar();
		// Must run after initTitleBar, which sets titleBar for the fragments, and before initTabs,
		// which reads selectedType.
		readTypeFromIntent();
		initTabs();
	}

	private void readTypeFromIntent() {
		Intent intent = getIntent();
		selectedType = intent.getIntExtra("type", 0);
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		titleView.setText("订单列表");
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
	}

	/**
	 * 初始化tab页面
	 */
	private void initTabs() {
		tabLayout1 = (RelativeLayout) findViewById(R.id.rl_tab1);
		tabLayout2 = (RelativeLayout) findViewById(R.id.rl_tab2);
		tabLayout3 = (RelativeLayout) findViewById(R.id.rl_tab3);
		tabLayout4 = (RelativeLayout) findViewById(R.id.rl_tab4);
		tabLayout5 = (RelativeLayout) findViewById(R.id.rl_tab5);
		tabIndicator1 = (TextView) findViewById(R.id.tv_tab1);
		tabIndicator2 = (TextView) findViewById(R.id.tv_tab2);
		tabIndicator3 = (TextView) findViewById(R.id.tv_tab3);
		tabIndicator4 = (TextView) findViewById(R.id.tv_tab4);
		tabIndicator5 = (TextView) findViewById(R.id.tv_tab5);
		tabLabel1 = (TextView) findViewById(R.id.tv_1);
		tabLabel2 = (TextView) findViewById(R.id.tv_2);
		tabLabel3 = (TextView) findViewById(R.id.tv_3);
		tabLabel4 = (TextView) findViewById(R.id.tv_4);
		tabLabel5 = (TextView) findViewById(R.id.tv_5);
		tabLayout1.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout3.setOnClickListener(this);
		tabLayout4.setOnClickListener(this);
		tabLayout5.setOnClickListener(this);
		tabLabels.add(tabLabel1);
		tabLabels.add(tabLabel2);
		tabLabels.add(tabLabel3);
		tabLabels.add(tabLabel4);
		tabLabels.add(tabLabel5);
		// The fragment is given this activity and the title bar through its constructor as well as
		// the status argument.
		OrderFragment fragment = new OrderFragment(this, titleBar);
		arguments = new Bundle();// 向fragment传递筛选参数
		// The status is the type as text; for example, type 2 gives "2".
		arguments.putString("status", selectedType + "");
		fragment.setArguments(arguments);
		transaction = getSupportFragmentManager().beginTransaction();
		// This fragment is not stored in any orderFragment field, so the first tap on any tab,
		// including the one already marked, creates a new fragment and hides this one.
		currentFragment = fragment;
		transaction.add(R.id.ly_main, fragment);
		transaction.commit();
		// 按传入的类型标记选中的tab
		switch (selectedType) {
		case 0:
			// Only the indicator of the matching tab is shown, and selectTab marks its label; this
			// matches the handling in onClick.
			tabIndicator1.setVisibility(View.VISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel1.getId());
			break;
		case 1:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.VISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel2.getId());
			break;
		case 2:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.VISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel3.getId());
			break;
		case 3:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.VISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel4.getId());
			break;
		case 4:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.VISIBLE);
			selectTab(tabLabel5.getId());
			break;
		}
	}

	/**
	 * 更改标签选中状态
	 */
	private void selectTab(int id) {
		// Selects the label whose id matches and deselects every other one, so a single label
		// stays selected when the ids differ.
		for (int i = 0; i < tabLabels.size(); i++) {
			if (tabLabels.get(i).getId() == id) {
				tabLabels.get(i).setSelected(true);
			} else {
				tabLabels.get(i).setSelected(false);
			}
		}
	}

	/**
	 * 切换fragment
	 */
	private void switchFragment(Fragment to) {
		// Tapping the tab already shown starts no transaction.
		if (currentFragment != to) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// On the first visit the fragment is added; later visits show the existing instance.
			// Hiding, not replacing, keeps the old fragment alive.
			if (!to.isAdded()) {
				transaction.hide(currentFragment).add(R.id.ly_main, to).commit();
			} else {
				transaction.hide(currentFragment).show(to).commit();
			}
			// Updated right after commit, so the next switch hides the correct fragment.
			currentFragment = to;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.rl_tab1:
			tabIndicator1.setVisibility(View.VISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel1.getId());
			// Created once on first tap with status "0"; later taps reuse the same instance.
			if (orderFragment0 == null) {
				orderFragment0 = new OrderFragment(this, titleBar);
				arguments = new Bundle();
				arguments.putString("status", "0");
				orderFragment0.setArguments(arguments);
			}
			switchFragment(orderFragment0);
			break;
		case R.id.rl_tab2:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.VISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel2.getId());
			// Same lazy creation as the first tab, with status "1".
			if (orderFragment1 == null) {
				orderFragment1 = new OrderFragment(this, titleBar);
				arguments = new Bundle();
				arguments.putString("status", "1");
				orderFragment1.setArguments(arguments);
			}
			switchFragment(orderFragment1);
			break;
		case R.id.rl_tab3:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.VISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel3.getId());
			// Status "2".
			if (orderFragment2 == null) {
				orderFragment2 = new OrderFragment(this, titleBar);
				arguments = new Bundle();
				arguments.putString("status", "2");
				orderFragment2.setArguments(arguments);
			}
			switchFragment(orderFragment2);
			break;
		case R.id.rl_tab4:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.VISIBLE);
			tabIndicator5.setVisibility(View.INVISIBLE);
			selectTab(tabLabel4.getId());
			// Status "3".
			if (orderFragment3 == null) {
				orderFragment3 = new OrderFragment(this, titleBar);
				arguments = new Bundle();
				arguments.putString("status", "3");
				orderFragment3.setArguments(arguments);
			}
			switchFragment(orderFragment3);
			break;
		case R.id.rl_tab5:
			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
			tabIndicator5.setVisibility(View.VISIBLE);
			selectTab(tabLabel5.getId());
			// Status "4".
			if (orderFragment4 == null) {
				orderFragment4 = new OrderFragment(this, titleBar);
				arguments = new Bundle();
				arguments.putString("status", "4");
				orderFragment4.setArguments(arguments);
			}
			switchFragment(orderFragment4);
			break;
		}
	}

	/**
	 * 接收获取的图片信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// Replaces the held list with the picker's "images" extra rather than adding to it.
			selectedImages = (List<PhotoItem>) data.getSerializableExtra("images");
			// Forwarded only when a popup exists; otherwise the photos are only kept in
			// selectedImages.
			if (commentPopup != null) {
				commentPopup.setData(selectedImages);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
