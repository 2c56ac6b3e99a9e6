/*
 * Runs the background part of HttpHelper2.getAsync: it gets the string from buildGetUrl and posts
 * a CallbackTask through UiHelper2. With a null callback the request still runs, but nothing is
 * posted.
 */
package com.welridex.alliance.util.net;

import com.welridex.alliance.util.UiHelper2;

import java.util.Map;

class RequestTask implements Runnable {
	final HttpHelper2 owner;
	final String url;
	final Map params;
	final HttpHelper2.ResponseCallback callback;
	RequestTask(HttpHelper2 owner, String url, Map params, HttpHelper2.ResponseCallback callback) {
		this.owner = owner;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}
	public void run() {
		String result = owner.buildGetUrl(url, params);
		if (callback != null) {
			UiHelper2.getInstance().post(new CallbackTask(this, result));
		}
	}
}
