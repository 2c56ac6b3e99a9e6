/*
 * Wraps UploadVideoHelper's callback in a simpler one: success is sent to the main thread as
 * onSuccess followed by onComplete(null), progress is passed on directly, and errors become
 * UploadError values given to onComplete. The uploader itself is an eager singleton with no state
 * of its own.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.bf.upload.Error;
import com.welridex.alliance.upload.common.UploadError;

/**
 * 上传视频（经 UploadVideoHelper 传到暴风云）。onProgress 在上传线程回调，
 * onSuccess 与 onComplete 在主线程回调；成功时 onComplete 收到 null。
 */
public class VideoUploader {

	/**
	 * onProgress has an empty default body, so callers only need to implement the success and
	 * completion methods.
	 */
	public static abstract class UploadCallback {
		public abstract void onSuccess(String result);

		public abstract void onComplete(UploadError error);

		public void onProgress(float percent) {
		}
	}

	/**
	 * Holds no fields; the instance exists only to give callers a getInstance entry point.
	 */
	private static VideoUploader instance = new VideoUploader();

	private VideoUploader() {
	}

	public static VideoUploader getInstance() {
		return instance;
	}

	public void uploadPath(String videoPath, final UploadCallback callback) {
		UploadVideoHelper.getInstance().uploadVideo(videoPath, new UploadVideoHelper.CallBack() {
			@Override
			public void onSuccess(final String result) {
				// Posted through UiHelper2, whose handler is bound to the main looper.
				UiHelper2.getInstance().post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(result);
						// onComplete always comes after onSuccess and gets null, so it can end the
						// upload for both outcomes.
						callback.onComplete(null);
					}
				});
			}

			@Override
			public void onUpdate(float percent) {
				// Not posted, so this runs on whatever thread UploadVideoHelper reports progress
				// from.
				callback.onProgress(percent);
			}

			// A null error is reported with status -1 and a fixed message; otherwise the status
			// and message are copied from the error.
			@Override
			public void onError(Error error) {
				// onError 已在主线程
				callback.onComplete(error == null ? new UploadError(-1, "获取上传凭证失败")
						: new UploadError(error.getStatus(), error.getMessage()));
			}
		});
	}
}
