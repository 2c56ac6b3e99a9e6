/*
 * Runs on the UI thread once QuyouProgressThread finishes its progress loop. It re-enables the
 * tapped view, hides the loading text and launches an installed app by a fixed package name, then
 * resets the find button.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;

class LaunchAppRunnable implements java.lang.Runnable {

	final QuyouProgressThread progressThread;

	LaunchAppRunnable(QuyouProgressThread progressThread) {
		this.progressThread = progressThread;
	}

	@Override
	public void run() {
		progressThread.progressView.setEnabled(true);
		progressThread.quyouFragment.loadingText.setVisibility(View.INVISIBLE);
		Intent intent = progressThread.quyouFragment.getContext().getPackageManager()
				.getLaunchIntentForPackage("com.zoneol.lovebirds");
		intent.putExtra("type", 100);
		progressThread.quyouFragment.startActivity(intent);
		// Zeroing the progress clears the fill that QuyouProgressThread drew.
		progressThread.quyouFragment.findButton.setProgress(0f);
		progressThread.quyouFragment.resetState();
	}
}
