/*
 * Hosts the message list in a UserMessageFragment behind a two-tab header, and sends users who are
 * not logged in to the login flow instead. When the "type" extra is 1, the chat tab is relabelled
 * and the second tab is made visible. Tapping that second tab asks the fragment to clear its
 * messages.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.UserMessageFragment;

public class MessageActivity extends BaseActivity {

	private TextView chatTab;
	private TextView userTab;
	private UserMessageFragment messageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no current user the layout is never set and the tab fields stay null, so the
		// activity finishes at once instead of going on.
		if(MyApplication.currentUser == null) {
			toLogin(getApplicationContext(), false);
			finish();
		} else {
			setContentView(R.layout.activity_follow);
			initViews();
			bindListeners();
		}
	}

	private void bindListeners() {
		findViewById(R.id.iv_finish).setOnClickListener(this);
		chatTab.setOnClickListener(this);
		userTab.setOnClickListener(this);

	}

	private void initViews() {
		chatTab = (TextView) findViewById(R.id.tv_follow_commodity);
		userTab = (TextView) findViewById(R.id.tv_follow_user);
		chatTab.setText("聊天消息");
		//消息类型，1为消息中心
		if(getIntent().getIntExtra("type", 0) == 1) {
			chatTab.setText("消息中心");
			userTab.setVisibility(View.VISIBLE);
		}

		chatTab.setTextColor(getResources().getColor(R.color.green));
		messageFragment = new UserMessageFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.fl_follow_content, messageFragment).show(messageFragment).commit();
	}

	@Override
	public void onClick(View v) {
		// The chat tab is registered too but has no case here, so tapping it does nothing.
		switch (v.getId()) {
			case R.id.iv_finish:
				finish();
				break;
			case R.id.tv_follow_user:
				messageFragment.clearMessages();
				break;
		}
	}

}
