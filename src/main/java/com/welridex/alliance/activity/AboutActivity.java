/*
 * Shows the about screen: onCreate inflates the layout, wires the title bar's back icon to a
 * FinishClickListener, titles the page, then writes the running package's version name into the
 * version field. getVersionName is static and takes any Context, so other screens can call it; it
 * returns an empty string when the package manager or package info is missing or the lookup throws
 * NameNotFoundException.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// Both setup steps look views up by id, so they must run after setContentView.
		initTitleBar();
		showVersion();
	}

	@Override
	public void onClick(View v) {
			
	}

	private void showVersion() {
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		TextView tv_phone = (TextView) findViewById(R.id.tv_phone_number);
		
		tv_version.setText(getVersionName(this));
	}

	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView btn_left =  (ImageView) findViewById(R.id.btn_left);
		
		btn_left.setOnClickListener(new FinishClickListener(this));
		tv_title.setText("关于我们");
		
	}
	
	/***
	   * 获取当前应用的版本名
	   * 
	   * @param context
	   * @return 当前应用的版本名
	   */
	  public static String getVersionName(Context context) {
        // Starts empty so every early return and the caught lookup failure yield an empty string
        // instead of null.
        String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			if (manager == null) {
				return version;
			}
			PackageInfo info;
			// Flags 0 asks only for the basic package info, which already carries versionName.
			info = manager.getPackageInfo(context.getPackageName(), 0);
			if (info == null) {
				return version;
			}
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
