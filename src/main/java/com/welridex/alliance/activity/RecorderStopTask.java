/*
 * Posted to the UI thread by RecorderProgressTask to call stopRecording on its activity.
 */
package com.welridex.alliance.activity;

class RecorderStopTask implements Runnable {
	final RecorderProgressTask task;

	RecorderStopTask(RecorderProgressTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.stopRecording();
	}
}
