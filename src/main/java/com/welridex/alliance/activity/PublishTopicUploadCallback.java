/*
 * Continues a video topic post after the upload finishes: a null fileName means failure and only a
 * toast is shown; otherwise postTopic gets the title, content, an empty string, and the uploaded
 * file's name and path.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.MediaFileHelper;
import com.welridex.alliance.util.ToastHelper;

class PublishTopicUploadCallback implements MediaFileHelper.FileUploadCallback {
	final PublishTopicActivity2 activity;

	PublishTopicUploadCallback(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String fileName, String filePath) {
		if(fileName==null) {
			ToastHelper.showAnyThread(activity, "上传视频失败！");
			return;
		}
		activity.postTopic(activity.title, activity.content, "", fileName, filePath);
	}
}
