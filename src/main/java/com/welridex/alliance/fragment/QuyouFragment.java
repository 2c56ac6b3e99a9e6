/*
 * A single button checks whether a given external package is installed on the device. If it is,
 * the button is disabled, a scan icon spins without end and QuyouProgressThread starts. If it is
 * not, the "VIVO" channel only posts CancelAnimationRunnable 2 seconds later, and other channels
 * request upgrade data once, guarded by checking. QuyouDownloadCallback handles that reply, which
 * the Bean and Data classes describe. onCheckEnd hides the loading dialog and resetState stops the
 * spin, for the helper classes to call.
 */
package com.welridex.alliance.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.MainThreadHandler;
import com.welridex.alliance.view.ProgressView;

/**
 * 趣游
 */
public class QuyouFragment extends NewBaseFragment {
	ImageView scanIcon;
	ProgressView findButton;
	/**
	 * Set just before the upgrade request goes out, so further clicks while it is set send no
	 * second request.
	 */
	boolean checking;
    RotateAnimation scanAnimation;
    TextView loadingText;

	@Override
	View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.l_qy_layout, null);
	}

	@Override
	void initViews(View view) {
		// Turns a full circle around the icon's centre (0.5 of its own width and height), once
		// every 3.5 seconds at a steady speed, repeating until cancelled.
		scanAnimation = new RotateAnimation(
				0, 360,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		scanAnimation.setDuration(3500);
		scanAnimation.setInterpolator(new LinearInterpolator());
		scanAnimation.setRepeatCount(Animation.INFINITE);
		scanAnimation.setFillAfter(true);

		scanIcon = (ImageView) view.findViewById(R.id.iv_scan);
		findButton = (ProgressView) view.findViewById(R.id.tv_find);
		loadingText = (TextView) view.findViewById(R.id.tv_loading);

		findButton.setOnClickListener(this);

		findButton.setBg_color(getResources().getColor(R.color.green12));
		findButton.setProgress_color(getResources().getColor(R.color.progress));
	}

	private final String upgradeUrl = "http://upgrade.example:8090/versions/v1/app/upgrade?packageId=com.zoneol.lovebirds&versionCode=1&&isTest=false";
	final String packageName = "com.zoneol.lovebirds";

	@Override
	public void onClick(View v) {
		// The loading text is made visible on every click, before any branch is chosen.
		loadingText.setVisibility(View.VISIBLE);
		if (isPackageInstalled(getContext(), packageName)) {
			v.setEnabled(false);
			scanIcon.startAnimation(scanAnimation);
			// The button stays disabled from here, so a second click cannot start a second
			// progress thread.
			scanAnimation.start();
			new QuyouProgressThread(this, v).start();
		} else {
			if (MyApplication.getInstance().channel.equals("VIVO")) {
				// On this channel no upgrade request is sent; only the runnable is posted, after a
				// 2000 ms delay.
				scheduleCheck();
			} else if (!checking) {
				showLoading();
				checking = true;
				HttpHelper.httpGetBean(upgradeUrl, new QuyouDownloadCallback(this));
			}
		}
	}

	final void scheduleCheck() {
		MainThreadHandler.getInstance().post(new CancelAnimationRunnable(this), 2000);
	}

	/** 检查请求结束：关闭加载框 */
	void onCheckEnd() {
		hideLoading();
	}

	/** 下载或启动结束：停止扫描动画 */
	void resetState() {
		scanAnimation.cancel();
	}

	@Keep
	static class Data {
		String description;
		String downloadUrl;
		String fileMd5;
		String updateRangeMask;
		String versionCode;
		String versionName;
	}

	@Keep
	static class Bean {
		Data data;
		String resultCode;
		String resultMsg;
	}

	private boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// that case ends in the false return below.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			return packageInfo != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

}
