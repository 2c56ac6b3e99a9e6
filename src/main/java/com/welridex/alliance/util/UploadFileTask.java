/*
 * Background job that uploads one file with a blocking call, then posts an UploadCallbackTask
 * through UiHelper2 so the result reaches the caller's callback there.
 */
package com.welridex.alliance.util;

import java.io.File;

import com.welridex.alliance.util.net.HttpHelper2;

class UploadFileTask implements Runnable {
	final MediaFileHelper owner;
	final File file;
	final HttpHelper2.ResponseCallback callback;

	UploadFileTask(MediaFileHelper owner, File file, HttpHelper2.ResponseCallback callback) {
		this.owner = owner;
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The raw response string is passed on unparsed.
		String result = FileUploader.upload(file,
				"http://upload.service.example/rs/uploadTopicImg?category=topic");
		UploadCallbackTask task = new UploadCallbackTask(this, result);
		UiHelper2.getInstance().post(task);
	}
}
