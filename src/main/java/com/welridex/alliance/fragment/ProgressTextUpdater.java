/*
 * Runnable that writes a fixed integer percentage into the Quyou fragment's loading text;
 * QuyouProgressThread posts one to the UI thread for each step.
 */
package com.welridex.alliance.fragment;

class ProgressTextUpdater implements java.lang.Runnable {

	final QuyouProgressThread progressThread;

	final int progress;

	ProgressTextUpdater(QuyouProgressThread progressThread, int progress) {
		this.progressThread = progressThread;
		this.progress = progress;
	}

	@Override
	public void run() {
		progressThread.quyouFragment.loadingText.setText("Loading... " + progress + "%");
	}
}
