/*
 * Posted through UiHelper2, it prefixes the upload result with the file host base and passes it to
 * onSuccess.
 */
package com.welridex.alliance.util;

class UploadCallbackTask implements Runnable {
	final UploadFileTask task;
	final String url;

	UploadCallbackTask(UploadFileTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void run() {
		task.callback.onSuccess("http://files.service.example/app/" + url);
	}
}
