/*
 * Hosts a PhysicalStoreFragment inside the fl_fragment container and sets the title bar text. The
 * back button is registered to this activity's onClick, whose body is empty.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.PhysicalStoreFragment;

/**
 * 情趣体验店
 *
 */
public class PhysicalStoreActivity extends BaseActivity {

	private TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_physical);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment fragment = new PhysicalStoreFragment();
		// The fragment is added to the fl_fragment container of activity_physical in a single
		// transaction, which is committed right away in onCreate.
		fragmentTransaction.add(R.id.fl_fragment, fragment);
		fragmentTransaction.commit();
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("情趣体验店");
	}

	@Override
	public void onClick(View v) {
	}

}
