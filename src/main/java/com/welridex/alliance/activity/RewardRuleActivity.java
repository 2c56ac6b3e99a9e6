/*
 * Shows the reward rules screen; only the title text and the back button are set up in code, while
 * initViews and onClick do nothing.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;

public class RewardRuleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_rule);
		initTitleBar();
		initViews();
	}

	private void initViews() {
		
		
	}

	private void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backView = (ImageView) findViewById(R.id.btn_left);
		backView.setOnClickListener(new FinishClickListener(this));
		titleView.setText("奖励规则");
	}

	@Override
	public void onClick(View v) {

	}

}
