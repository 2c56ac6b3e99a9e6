/*
 * Runnable that cancels the owning fragment's scan animation on whichever thread runs it.
 */
package com.welridex.alliance.fragment;

class CancelAnimationRunnable implements java.lang.Runnable {

	final QuyouFragment quyouFragment;

	CancelAnimationRunnable(QuyouFragment quyouFragment) {
		this.quyouFragment = quyouFragment;
	}

	@Override
	public void run() {
		quyouFragment.scanAnimation.cancel();
	}
}
