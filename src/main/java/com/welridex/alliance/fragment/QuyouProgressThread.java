/*
 * Background thread that fills the find button over 202 steps about 14 ms apart and posts a
 * percentage label for each step. At the end it posts LaunchAppRunnable, but only if the fragment
 * still has an activity.
 */
package com.welridex.alliance.fragment;

import android.os.SystemClock;
import android.view.View;

class QuyouProgressThread extends java.lang.Thread {

	final QuyouFragment quyouFragment;

	final View progressView;

	QuyouProgressThread(QuyouFragment quyouFragment, View progressView) {
		super();
		this.quyouFragment = quyouFragment;
		this.progressView = progressView;
	}

	@Override
	public void run() {
		int loop = 0;
		int max = 202;
		for (int i = 0; i < max; ++i) {
			try {
				quyouFragment.findButton.setProgress(i / (float) max);
				loop++;
				// loop runs from 1 to 202, so the label goes from -1 up to 100; for example, loop
				// 102 gives 50.
				final int progress = (loop / 2) - 1;
				quyouFragment.getActivity().runOnUiThread(new ProgressTextUpdater(this, progress));
				SystemClock.sleep(14);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The activity is checked again because the fragment may have detached during the run of
		// roughly 2.8 s.
		final android.app.Activity activity = quyouFragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new LaunchAppRunnable(this));
		}
	}
}
