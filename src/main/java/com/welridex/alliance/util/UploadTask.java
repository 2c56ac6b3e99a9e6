/*
 * Background job that uploads a video, saves a frame of it as a PNG in the app cache, uploads that
 * picture too, then posts both resulting addresses through UiHelper2. Each upload reply is parsed
 * by ResponseParser and its data appended to the file host base.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import com.welridex.alliance.application.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class UploadTask implements Runnable {
	final MediaFileHelper owner;
	final File file;
	final MediaFileHelper.FileUploadCallback callback;

	UploadTask(MediaFileHelper owner, File file, MediaFileHelper.FileUploadCallback callback) {
		this.owner = owner;
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void run() {
		// A missing file is only logged; the callback never fires.
		if (file.exists()) {
			try {

				String url = FileUploader.upload(file,
						"http://upload.service.example/rs/uploadTopicImg?category=topic");
				url = "http://files.service.example/app/"
						+ ResponseParser.getInstance().parseString(url)
								.getData();

				// 视频首帧截图保存到缓存目录后上传
				File picFile = new File(MyApplication.getInstance()
						.getCacheDir(), MediaFileHelper.fileMd5(file) + ".png");
				// Naming the file by the video's MD5 means the same video always writes over the
				// same cache file.
				FileOutputStream fos = new FileOutputStream(picFile);
				try {
					Bitmap pic = owner.extractVideoFrame(file
							.getAbsolutePath());
					pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} finally {
					fos.close();
				}

				String picUrl = FileUploader.upload(picFile,
						"http://upload.service.example/rs/uploadTopicImg?category=topic");
				picUrl = "http://files.service.example/app/"
						+ ResponseParser.getInstance().parseString(picUrl)
								.getData();
				UploadResultTask task = new UploadResultTask(this, url, picUrl);
				UiHelper2.getInstance().post(task);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			LogUtil.warn("test", "找不到此视频");
		}
	}
}
