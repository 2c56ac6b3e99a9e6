/*
 * Background loop for RecorderActivity that moves progressBar forward while isRecording stays
 * true, and hands the stop over to RecorderStopTask on the UI thread.
 */
package com.welridex.alliance.activity;

import android.os.SystemClock;

class RecorderProgressTask implements Runnable {
	final RecorderActivity activity;
	int progress;

	RecorderProgressTask(RecorderActivity activity) {
		this.activity = activity;
		this. progress = 0;
	}
	
	@Override
	public void run() {
		while (activity.isRecording) {
			// Steps of 5 with 50 ms sleeps reach 700 after 140 steps, about 7 seconds; the
			// equality test needs the step to divide 700 exactly.
			progress += 5;
			// Stop the recording on the UI thread once progress reaches 700
			if (progress == 700) {
				activity.runOnUiThread(new RecorderStopTask(this));
				break;
			} else {
				activity.progressBar.setProgress(progress);
				SystemClock.sleep(50);
			}
		}
	}
}
