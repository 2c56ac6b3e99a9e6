/*
 * Handles the Quyou bean lookup. On success it starts the scan animation, logs the URL and starts
 * ApkDownloadTask with the bean. A failure only clears the fragment's checking flag. The end
 * callback hands control back through onCheckEnd.
 */
package com.welridex.alliance.fragment;

import com.carljay.cjlibrary.helper.HttpHelper;

class QuyouDownloadCallback extends HttpHelper.HttpBeanCallBack<QuyouFragment.Bean> {

	final QuyouFragment quyouFragment;

	QuyouDownloadCallback(QuyouFragment quyouFragment) {
		this.quyouFragment = quyouFragment;
	}

	@Override
	public void onSuccess(Object obj) {
		showBean((QuyouFragment.Bean) obj);
	}

	@Override
	public void onFailCallback(String json) {
		quyouFragment.checking = false;
	}

	@Override
	public void onEnd() {
		quyouFragment.onCheckEnd();
	}

	public void showBean(QuyouFragment.Bean bean) {
		quyouFragment.scanIcon.startAnimation(quyouFragment.scanAnimation);
		quyouFragment.scanAnimation.start();
		quyouFragment.getActivity().runOnUiThread(new QuyouBeanLogRunnable(this, bean));
		new ApkDownloadTask(this, bean).execute();
	}
}
