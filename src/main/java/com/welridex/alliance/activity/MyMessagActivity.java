/*
 * Message screen whose tabs swap fragments in one container. The second tab is hidden and has no
 * listener, so only the first and third tabs respond. The first tab shows MyPublishFragment, which
 * is also added at startup. The third tab shows SysMessageFragment. Each tap replaces the
 * container with a new fragment instance, so a fragment's state is not kept when the user switches
 * away and back.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.fragment.MyPublishFragment;
import com.welridex.alliance.fragment.SysMessageFragment;

/**
 * 我的消息
 */

public class MyMessagActivity extends BaseActivity {
	
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private RelativeLayout tab3Layout;
	private TextView tab1Text;
	private TextView tab2Text;
	private TextView tab3Text;
	private TextView titleView;
	private ImageView backButton;
	/**
	 * Holds only the most recent transaction; a new one is begun for every switch, because a
	 * committed transaction cannot be reused.
	 */
	private FragmentTransaction transaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		initTitle();
		initTabs();
	}
	
	private void initTitle(){
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView.setText(R.string.message_my);
	}
	
	private void initTabs(){
		tab1Layout = (RelativeLayout) findViewById(R.id.rl_tab1);
		tab2Layout = (RelativeLayout) findViewById(R.id.rl_tab2);
		// Hiding both the second tab's layout and its text removes it from the row entirely.
		tab2Layout.setVisibility(View.GONE);
		tab3Layout = (RelativeLayout) findViewById(R.id.rl_tab3);
		tab1Text = (TextView) findViewById(R.id.tv_tab1);
		tab2Text = (TextView) findViewById(R.id.tv_tab2);
		tab2Text.setVisibility(View.GONE);
		tab3Text = (TextView) findViewById(R.id.tv_tab3);
		tab1Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);
		transaction = getSupportFragmentManager().beginTransaction();
		// The first fragment is added; later switches use replace, which removes whatever is in
		// the container.
		transaction.add(R.id.ly_main, new MyPublishFragment());
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab1:
			// The visible tab text marks the active tab; INVISIBLE keeps the text's space, so the
			// row does not shift.
			tab1Text.setVisibility(View.VISIBLE);
			tab3Text.setVisibility(View.INVISIBLE);
			transaction = getSupportFragmentManager().beginTransaction();
			// A new fragment is created even when this tab is already showing, so tapping the
			// active tab reloads it.
			transaction.replace(R.id.ly_main, new MyPublishFragment());
			transaction.commit();
			break;
		case R.id.rl_tab3:
			tab1Text.setVisibility(View.INVISIBLE);
			tab3Text.setVisibility(View.VISIBLE);
			transaction = getSupportFragmentManager().beginTransaction();
			// Same swap as the first tab, but for system messages.
			transaction.replace(R.id.ly_main, new SysMessageFragment());
			transaction.commit();
			break;
		}
	}
}
