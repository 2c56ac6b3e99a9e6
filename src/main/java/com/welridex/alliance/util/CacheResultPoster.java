/*
 * Delivers a CacheFetchTask outcome to its callback: a non-null result goes to onSuccess, and a
 * null one goes to onFailure with no throwable, code 0 and an empty message.
 */
package com.welridex.alliance.util;

import net.tsz.afinal.http.AjaxCallBack;

class CacheResultPoster implements Runnable {
	
	final CacheFetchTask task;
	final String result;

	CacheResultPoster(CacheFetchTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		AjaxCallBack callback = task.callback;
		
		if (result != null) {
			callback.onSuccess(result);
		}
		else {
			callback.onFailure(null, 0, "");
		}
	}
}
