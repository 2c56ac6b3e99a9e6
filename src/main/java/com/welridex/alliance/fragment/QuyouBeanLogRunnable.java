/*
 * Logs the bean's download URL at debug level when run, and does nothing if the bean carries no
 * data; QuyouDownloadCallback posts it to the UI thread.
 */
package com.welridex.alliance.fragment;

class QuyouBeanLogRunnable implements java.lang.Runnable {

	final QuyouDownloadCallback parentCallback;

	final QuyouFragment.Bean bean;

	QuyouBeanLogRunnable(QuyouDownloadCallback parentCallback, QuyouFragment.Bean bean) {
		this.parentCallback = parentCallback;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (bean.data == null) {
			return;
		}
		android.util.Log.d("TAG", "===============================" + bean.data.downloadUrl);
	}
}
