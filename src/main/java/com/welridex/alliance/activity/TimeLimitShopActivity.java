/*
 * Shows a paged grid of time-limited shop items for the category passed in the launching intent. A
 * header above the grid counts down to HomeInterestMallFragment.endTime and holds a banner image
 * fetched under the "QIANGGOU" key. onCreate builds the title bar and grid first, then reads the
 * category, shows the refresh spinner and loads the first page. Pulling down resets pageNo to 1
 * with refreshType 0, and pulling up increments pageNo with refreshType 1; both results go to
 * TimeLimitShopPageCallback. The countdown timer is cancelled in onDestroy.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TimeLimitShopGridAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.fragment.HomeInterestMallFragment;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitShopActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {
	private TextView titleText;
	private HeaderGridView shopGrid;
	MySwipeRefresh swipeRefresh;
	List<TimeLimitShop> shopItems = new ArrayList<TimeLimitShop>();
	TimeLimitShopGridAdapter shopAdapter;
	CategoryModel category = null;
	/**
	 * pageNo and refreshType stay package-visible and persist between requests, so each refresh
	 * changes them before it calls loadShopList.
	 */
	int pageNo = 1;
	private int pageSize = 1;
	int refreshType = 0;
	private CountDownTimer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_limit_shop);
		initTitleBar();
		initListView();
		Bundle extras = getIntent().getExtras();
		// Requires the intent to carry extras with a CategoryModel; loadShopList reads category,
		// so it must be set before that first call.
		category = (CategoryModel) extras.getSerializable("CategoryModel");
		swipeRefresh.setProgressViewOffset(false, 0, UiHelper2.getInstance().dpToPx(24));
		// Shows the spinner before the first load, since no pull gesture started it.
		swipeRefresh.setRefreshing(true);
		loadShopList();
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.tv_title);
		ImageView leftBtn = (ImageView) findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new FinishClickListener(this));
		titleText.setText("限时抢购");
		ImageView rightBtn = (ImageView) findViewById(R.id.btn_right);
		rightBtn.setImageResource(R.drawable.modcom02_2_nav_icon);
		rightBtn.setVisibility(View.INVISIBLE);
		rightBtn.setOnClickListener(this);
	}

	private void initListView() {
		shopGrid = (HeaderGridView) findViewById(R.id.lv);
		View inflate = View.inflate(this, R.layout.line_layout_view_free_shipp, null);
		View headerView = inflate.findViewById(R.id.ll_time);
		headerView.setVisibility(View.VISIBLE);
		// If endTime is missing or cannot be parsed, the exception is swallowed: the header shows
		// no countdown and countdownTimer stays null, which onDestroy allows for.
		try {
			long endTimeMillis = DateUtils.parseDateTime(HomeInterestMallFragment.endTime).getTime();
			TextView[] colonTextViews = { (TextView) inflate.findViewById(R.id.tv_day),
					(TextView) inflate.findViewById(R.id.tv_hour), (TextView) inflate.findViewById(R.id.tv_minute),
					(TextView) inflate.findViewById(R.id.tv_second) };
			long currentTimeMillis = System.currentTimeMillis();
			// Ticks every 1000 ms for the time left until the end. If the end has already passed,
			// the length is zero or negative and CountDownTimer finishes at once without a tick.
			countdownTimer = new CountdownViewTimer(endTimeMillis - currentTimeMillis, 1000, colonTextViews).start();
		} catch (Exception e) {

		}
		MyImageView headerImg = (MyImageView) inflate.findViewById(R.id.iv_image_top);
		// 0.5625 equals 9/16.
		headerImg.setRatio(0.5625f);
		HttpClieny.getInstance().getKeyValue("QIANGGOU", new KeyValueImageCallback(this, headerImg));
		shopGrid.addHeaderView(inflate);
		swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
		swipeRefresh.setOnRefreshListener(this);
		shopAdapter = new TimeLimitShopGridAdapter();
		shopGrid.setAdapter(shopAdapter);
		Intent i = new Intent();
		// One Intent object is created and handed to the listener, which reuses it for every item
		// click.
		shopGrid.setOnItemClickListener(new TimeLimitItemClickListener(this, i));
	}

	private void loadShopList() {
		// pageNo is sent as a String and pageSize as an int, with null as the fourth argument.
		HttpClieny.getInstance().getShopList(category.getCategory_id(), pageNo + "", pageSize, null,
				new TimeLimitShopPageCallback(this));
	}

	class CountdownViewTimer extends CountDownTimer {
		TextView[] views;

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive {@link #onTick(long)}
		 *            callbacks.
		 */
		public CountdownViewTimer(long millisInFuture, long countDownInterval, TextView[] turgoTextViews) {
			super(millisInFuture, countDownInterval);
			this.views = turgoTextViews;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division turns milliseconds into whole seconds, for example 90,500 ms gives
			// 90.
			updateCountdown(millisUntilFinished / 1000, views);
		}

		@Override
		public void onFinish() {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			if (MyApplication.currentUser == null) {
				ToastUtils.showToast(this.getApplicationContext(), "请登录");
				return;
			}
			Intent intent = new Intent(this, MyShopCartActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefreshTop() {
		// Pulling down restarts at page 1, and refreshType 0 marks the reload.
		pageNo = 1;
		refreshType = 0;
		loadShopList();

	}

	@Override
	public void onRefreshDown() {
		// Pulling up asks for the next page, and refreshType 1 marks it as a load-more request.
		pageNo++;
		refreshType = 1;
		loadShopList();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick from writing into the views of a destroyed screen; the field is
		// set to null so the cancel runs only once.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * Splits the seconds into days, hours, minutes and seconds, for example 93,784 gives 1 day, 2
	 * hours (7,384 left), 3 minutes (184 left) and 4 seconds. Numbers are shown without zero
	 * padding, and views must hold four TextViews in the order day, hour, minute, second.
	 */
	public void updateCountdown(long second, TextView[] views) {
		long remainTimeSecond = second;
		long remainTimeDay = remainTimeSecond / 86400;
		remainTimeSecond %= 86400;
		long remainTimeHour = remainTimeSecond / 3600;
		remainTimeSecond %= 3600;
		long remainTimeminute = remainTimeSecond / 60;
		remainTimeSecond %= 60;
		long remainTimesecond = remainTimeSecond / 1;
		remainTimeSecond %= 1;
		views[0].setText(remainTimeDay + "");
		views[1].setText(remainTimeHour + "");
		views[2].setText(remainTimeminute + "");
		views[3].setText(remainTimesecond + "");
	}
}
