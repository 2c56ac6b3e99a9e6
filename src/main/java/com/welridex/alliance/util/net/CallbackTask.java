/*
 * Hands a RequestTask result to its callback: null goes to onFailure, and any other string, even
 * an empty one, goes to onSuccess.
 */
package com.welridex.alliance.util.net;

class CallbackTask implements Runnable {
	final RequestTask owner;
	final String result;
	CallbackTask(RequestTask owner, String result) {
		this.owner = owner;
		this.result = result;
	}
	public void run() {
		if (result == null) {
			owner.callback.onFailure();
		} else {
			owner.callback.onSuccess(result);
		}
	}
}
