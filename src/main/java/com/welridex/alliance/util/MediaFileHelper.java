/*
 * Shared helper for media files: it queues uploads on the background executor, passes video
 * downloads to HttpClient1, grabs a video frame as a bitmap and hashes files with MD5. The two
 * uploadFile overloads pick the task by callback type, a FileUploadCallback uploading a video plus
 * a frame picture and a ResponseCallback uploading a single file.
 */
package com.welridex.alliance.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.util.net.HttpHelper2;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MediaFileHelper {

	public interface FileUploadCallback {
		void onUploaded(String url, String imgurl);
	}

	private static MediaFileHelper instance = new MediaFileHelper();
	private HttpClient1 httpClient;
	private String lastPath = "";
	private String lastName = "";
	private AppCacheStore taskRunner;

	private MediaFileHelper() {
		httpClient = HttpClient1.getInstance();
		taskRunner = new AppCacheStore();
	}

	public static MediaFileHelper getInstance() {
		return instance;
	}

	/**
	 * An empty path is ignored and the callback never fires.
	 */
	public void uploadFromPath(String path, FileUploadCallback callback) {
		if (!path.equals(""))
			uploadFile(new File(path), callback);
	}

	public void uploadFile(File file, FileUploadCallback callback) {
		uploadInBackground(file, callback);
	}
	
	private void uploadInBackground(File file, FileUploadCallback callback){
		BackgroundExecutor.getInstance().execute(new UploadTask(this, file, callback));
	}
	
	public void uploadFile(final File file, HttpHelper2.ResponseCallback callback) {
		BackgroundExecutor.getInstance().execute(new UploadFileTask(this, file, callback));
	}

	public void downloadVideo(String url, HttpClient1.CallBack<String> callback) {
		httpClient.downloadVideo(url, callback);
	}

	@TargetApi(10)
	public Bitmap extractVideoFrame(String videoPath) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(videoPath);
			return mmr.getFrameAtTime();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				mmr.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null for a non-file or on any read error. The hex string drops leading zeros, so a
	 * digest whose first byte is 0x0a gives a string starting with a, shorter than 32 characters.
	 */
	public static String fileMd5(File file) {
		String value = null;
		if (file.isFile()) {
			byte[] buffer = new byte[1024];
			int len;
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
				FileInputStream in = new FileInputStream(file);
				try {
					while ((len = in.read(buffer, 0, 1024)) != -1) {
						digest.update(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				BigInteger bigInt = new BigInteger(1, digest.digest());
				value = bigInt.toString(16);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

}
