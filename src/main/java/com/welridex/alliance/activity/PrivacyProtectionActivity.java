/*
 * Shows the stored "PrivacyProtection" flag as a toggle, taken from the inherited
 * sharedPreferences and defaulting to off when the flag is absent. Changes to the toggle are
 * handled by PrivacyCheckedListener, which is bound to this activity.
 */
package com.welridex.alliance.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welridex.alliance.R;

/**
 * 隐私保护
 */
public class PrivacyProtectionActivity extends BaseActivity {

	private TextView titleView;
	private ImageView leftButton;
	ToggleButton toggleButton;
	/**
	 * Opened once in initViews; it is package-visible, so other classes in this package can reach
	 * it.
	 */
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_protection);
		
		titleView = (TextView)findViewById(R.id.tv_title);
		leftButton = (ImageView)findViewById(R.id.btn_left);
		toggleButton = (ToggleButton)findViewById(R.id.togglebutton);
		// initViews runs before setListeners, so restoring the stored state with setChecked does
		// not fire the checked-change listener.
		initViews();
		setListeners();
	}
	
	private void setListeners(){
		leftButton.setOnClickListener(this);
		toggleButton.setOnCheckedChangeListener(new PrivacyCheckedListener(this));
	}
	
	private void initViews(){
		editor = sharedPreferences.edit();
		
		titleView.setText("隐私保护");
		boolean privacyPriority = sharedPreferences.getBoolean("PrivacyProtection", false);
		toggleButton.setChecked(privacyPriority);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is handled here, and it simply closes the screen.
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	
}
