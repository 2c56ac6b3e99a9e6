/*
 * Shows a list screen whose header holds a video-on-demand player. onCreate sets the layout,
 * builds the list and its header with the player, then attaches the adapter. Playback starts as
 * soon as the header is built, pauses in onPause and stops in onDestroy.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import bf.cloud.android.playutils.VodPlayer;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SpokesmanAdapter;
import com.welridex.alliance.bf.cloud.BFMediaPlayerControllerVod;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.UiUtils;
import com.welridex.alliance.util.ViewUtils;

/**
 * 发言人详情页
 */
public class SpokesmanActivity extends BaseActivity {

	private ListView mListView;
	private View mHeadView;
	private SpokesmanAdapter adapter;
	private BFMediaPlayerControllerVod mPlayer;
	private VodPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spokesman);
		UiUtils.getInstance().setTranslucenttatus(this);
		initView();
		initData();
	}

	private void initView() {

		// 间隙
		UiUtils.getInstance().setTopViewPadding(SpokesmanActivity.this,
				findViewById(R.id.spokesman_top));

		// The header is added here, before initData calls setAdapter. Older ListView versions
		// throw if a header is added after an adapter is set.
		mListView = (ListView) findViewById(R.id.lv_spokesman_list);
		mHeadView = View.inflate(
				AppActivityManager.getInstance().getTopActivity(),
				R.layout.slayout_spokeaman_list_head, null);
		mListView.addHeaderView(mHeadView);
		// 去阴影
		ViewUtils.removeListViewShadow(mListView);

		// The player controller lives inside the inflated header, so it is looked up from
		// mHeadView rather than from the activity layout.
		mPlayer = (BFMediaPlayerControllerVod) mHeadView
				.findViewById(R.id.bf_player);
		player = (VodPlayer) mPlayer.getPlayer();

		// The source is a query-style string of key=value pairs. It is set before start so the
		// player has something to open.
		player.setDataSource("servicetype=1&uid=YOUR_UID&fid=D754D209A442A6787962AB1552FF9412");
		player.start();

	}

	@Override
	public void onPause() {
		super.onPause();
		// player is assigned in initView, so pausing here relies on onCreate having completed.
		player.pause();
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.stop();
	}

	private void initData() {
		adapter = new SpokesmanAdapter();
		mListView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {

	}

}
