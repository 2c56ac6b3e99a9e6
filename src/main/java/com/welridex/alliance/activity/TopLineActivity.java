/*
 * Displays the activity_top_line layout and nothing more; it loads no data and its onClick handler
 * is empty.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.R;

public class TopLineActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_line); // 页面关联的资源XML文件
	}

	@Override
	public void onClick(View v) { // 点击事件
	}
}
