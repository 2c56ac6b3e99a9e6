/*
 * Lists videos supplied by a VideoLoader in a SelectVideoAdapter, showing a looping loading
 * animation while the load starts. The empty view is hidden and swipe refresh is disabled, so
 * onCreate makes the only load request. Tapping a row returns that video's path under "path" with
 * result code 1 and closes the screen.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SelectVideoAdapter;
import com.welridex.alliance.view.MySwipeRefresh;

public class SelectVideoActivity extends BaseActivity {

	  private VideoLoader loader;
	  SelectVideoAdapter adapter = new SelectVideoAdapter();
	private ListView listView;
	private View emptyView;
	ImageView loadingView;
	private MySwipeRefresh refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slayout_srv_list_view);
		listView = (ListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.ll_error_nothing);
		loadingView = (ImageView) findViewById(R.id.iv_loading);
		emptyView.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
		// Pull-to-refresh is off, so loadVideos runs only from onCreate unless called from
		// outside.
		refreshLayout.setEnabled(false);
		
		loader = new VideoLoader(this);
		loadVideos();
	}

	@Override
	public void onClick(View v) {

	}

	public void loadVideos() {
		loadingView.setVisibility(View.VISIBLE);
		((AnimationDrawable) loadingView.getBackground()).start();
		
		loader.loadVideos(new VideoListListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The list has no header, so position maps straight to the adapter item.
		setResult(1, new Intent().putExtra("path", adapter.getItemAt(position).getPath()));
		finish();
		
	}
}
