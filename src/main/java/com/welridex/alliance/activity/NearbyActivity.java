/*
 * Lists topics posted near the user for the forum of the community passed in the "item" extra.
 * onCreate reads the location helper's last coordinates and starts locating. loadData then either
 * requests the first page at once or lets NearbyLocationListener supply coordinates. Pull-down
 * reloads page 1 and pull-up asks for the next page, both through send, whose reply goes to
 * NearbyTopicsCallback.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.NearbyTopicAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.LocationHelper;
import com.welridex.alliance.util.ToastHelper;

public class NearbyActivity extends BaseActivity {
	/**
	 * Page number sent with each request, starting at 1; pull-down resets it and pull-up adds one.
	 */
	int page = 1;

	private LinearLayout titleBar;
 	private CommunitList community;
	
	LocationHelper locator;
	PullToRefreshListView listView;
	NearbyTopicAdapter topicAdapter;
	
	private String forumId = "0";
	double latitude, longitude;
	/**
	 * Set to 0 on pull-down and to 1 on pull-up; send itself does not read it.
	 */
	int loadingMore = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		locator = LocationHelper.getInstance();
		latitude = locator.getLongitude();
		longitude = locator.getLatitude();
		locator.startLocation(getApplicationContext());
		initTitleBar();
		initList();
		loadData();
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		TextView tv_right = (TextView) findViewById(R.id.tv_right);
		ImageView backButton = (ImageView) findViewById(R.id.btn_left);
		ImageView rightButton = (ImageView) findViewById(R.id.btn_right);
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		
		rightButton.setImageResource(R.drawable.modcom01_1_nav_icon02);
		rightButton.setVisibility(View.GONE); 

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		tv_right.setOnClickListener(this);

		titleText.setText("附近人说");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("发帖");
	} 

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		topicAdapter = new NearbyTopicAdapter();
		listView.setAdapter(topicAdapter);
		// BOTH turns on pull-down refresh and pull-up paging together.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ImageView publishButton = (ImageView) findViewById(R.id.iv_publish);
		publishButton.setOnClickListener(this);
		publishButton.setImageResource(R.drawable.mall10_2_content_icon05);
		publishButton.setVisibility(View.GONE);
	}

	private void loadData() {
		Bundle bundle = getIntent().getExtras();
		// Reads the extras without a null check; every request needs this community's forum id.
		community = (CommunitList) bundle.getSerializable("item");
		// A zero in either coordinate counts as no fix yet, so the first request waits for the
		// location listener.
		if (latitude != 0 && longitude != 0) {
			send(latitude, longitude);
		} else {
			locator.setCallback(new NearbyLocationListener(this));
		}
	}

	final void send(double latitude, double longitude) {
		HttpClieny.getInstance().getTopicNearBy(latitude, longitude, page,community.getForum_id(), new NearbyTopicsCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Subtracts one to skip the refresh header row that the pull-to-refresh list places before
		// the data rows.
		Topic topic = topicAdapter.getItemAt(position - 1);
		jumpIntent.setClass(this, TopicInfoActivity2.class);
		jumpIntent.putExtra("item", topic);
		startActivity(jumpIntent);
	}
 
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page  = 1;
		loadingMore = 0;
		send(latitude, longitude);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: after page 1 has loaded, a pull-up requests page 2.
		page  = page+1;
		loadingMore = 1;
		send(latitude, longitude);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.iv_publish:
			ListView actualListView = listView.getRefreshableView();
			actualListView.smoothScrollToPosition(0);
			break;
		case R.id.tv_right:
			// Posting needs a logged-in user; otherwise a toast asks the user to log in and
			// jumpToLogin is called.
			if (MyApplication.currentUser != null) {
				intent = new Intent(this, PublishTopicActivity2.class).putExtra("item", community);
				startActivity(intent);
			} else {
				ToastHelper.show(getApplicationContext(), "请登录");
				jumpToLogin(this, false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the location helper, pairing with startLocation in onCreate.
		locator.release();
	}
}
