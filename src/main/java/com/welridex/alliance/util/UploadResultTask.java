/*
 * Posted through UiHelper2 after a video upload, it hands both the video address and the frame
 * picture address to onUploaded.
 */
package com.welridex.alliance.util;

class UploadResultTask implements Runnable {
	final UploadTask task;
	final String url;
	final String imgurl;

	UploadResultTask(UploadTask task, String url, String imgurl) {
		this.task = task;
		this.url = url;
		this.imgurl = imgurl;
	}

	@Override
	public void run() {
		task.callback.onUploaded(url, imgurl);
	}
}
