/*
 * Displays the slayout_srv_list_view layout and nothing more; it loads no data and its click
 * handler does nothing.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.R;

public class TixianActivity2 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slayout_srv_list_view); // 页面关联的资源XML文件
	}

	@Override
	public void onClick(View v) { // 点击事件
	}
}
