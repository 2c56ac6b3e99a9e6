/*
 * Runnable that passes the key to HttpHelper2's encodeUrl on whichever thread runs it, then hands
 * the returned string to UiHelper2 inside a CacheResultPoster, which calls the stored
 * AjaxCallBack.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.util.net.HttpHelper2;

import net.tsz.afinal.http.AjaxCallBack;

final class CacheFetchTask implements Runnable {
	
	final String key;
	final AjaxCallBack callback;
	
	CacheFetchTask(String key, AjaxCallBack callback) {
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	public void run() {

		final String result = HttpHelper2.getInstance().encodeUrl(key);
		UiHelper2.getInstance().post(new CacheResultPoster(this, result));
	}
}
