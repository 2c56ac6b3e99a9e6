/*
 * Routes taps on the start-business grid by position. Positions 0 to 3 open fixed screens, and any
 * higher position opens the marketing adapter's item at that position in WebActivity1, using the
 * item's title and web URL. Position 0 starts TaskActivity for a result, so the outcome comes back
 * under request code 123.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.CollectionActivity;
import com.welridex.alliance.activity.TaskActivity;
import com.welridex.alliance.activity.UserInfoTwoCodeActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.StartBusinessBean;
import com.welridex.alliance.wxpay.Md5Util;

class StartBusinessItemClickListener implements AdapterView.OnItemClickListener {

	final StartBusinessFragment host;

	StartBusinessItemClickListener(StartBusinessFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			host.intent.setClass(host.getContext(), TaskActivity.class);
			host.startActivityForResult(host.intent, 123);
			break;
		case 1:
		// 我的微商
			long time = System.currentTimeMillis();
			String fromApp = Md5Util.md5(MyApplication.currentUser
					.getUser_id() + "@SALT_PLACEHOLDER." + time, "utf-8");
			// The query string carries userId, t and fromApp; MyApplication.currentUser must be
			// set, or this throws NullPointerException.
			intent = WebActivity1.createIntent(host.getContext(), "我的微商城",
					"http://wx.mall.example" + "?userId=" + MyApplication.currentUser
							.getUser_id() + "&t=" + time + "&fromApp=" + fromApp);
			host.startActivity(intent);
			break;
		case 2:
			host.intent.setClass(host.getContext(), UserInfoTwoCodeActivity.class);
			host.startActivity(host.intent);
			break;
		case 3:
			host.intent.setClass(host.getContext(), CollectionActivity.class);
			host.startActivity(host.intent);
			break;
		default:
			// The default case reads marketingAdapter at the raw grid position, so adapter items
			// must line up with grid positions, including the first four.
			intent = WebActivity1.createIntent(host.getContext(), ((StartBusinessBean) host.marketingAdapter.getItemAt(position))
					.getTitle(),((StartBusinessBean) host.marketingAdapter.getItemAt(position)).getWebUrl());
			host.startActivity(intent);
			break;
		}
	}
}
