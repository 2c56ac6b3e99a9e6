/*
 * Downloads the APK named in a fetched bean to a fixed file on external storage on a background
 * thread, and reports fractional progress to the fragment's find button and loading text. When the
 * download finishes on the UI thread, it clears the fragment's checking flag, resets its state and
 * hides the text. If a file path came back, it then opens the package installer for that file.
 * QuyouDownloadCallback creates and runs this task after a successful lookup.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import java.net.HttpURLConnection;

class ApkDownloadTask extends android.os.AsyncTask<java.lang.Object, java.lang.Float, java.lang.String> {

	final QuyouDownloadCallback parentCallback;

	final QuyouFragment.Bean bean;

	ApkDownloadTask(QuyouDownloadCallback parentCallback, QuyouFragment.Bean bean) {
		super();
		this.parentCallback = parentCallback;
		this.bean = bean;
	}

	@Override
	protected java.lang.String doInBackground(java.lang.Object[] params) {
		return downloadApk(params);
	}

	@Override
	protected void onPostExecute(java.lang.String result) {
		onDownloadFinished(result);
	}

	@Override
	protected void onProgressUpdate(java.lang.Float[] values) {
		updateProgress(values);

	}

	/**
	 * Returns the absolute path of the written file, or null when any step throws, so
	 * onDownloadFinished can tell success from failure with a null check alone.
	 */
	protected java.lang.String downloadApk(java.lang.Object[] params) {
		java.lang.String result = null;
		java.net.HttpURLConnection connection = null;
		java.io.InputStream inputStream = null;
		java.io.FileOutputStream fileOutputStream = null;
		try {
			java.net.URL url = new java.net.URL(bean.data.downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			inputStream = connection.getInputStream();
			// The content length is held as a float so the division below gives a fraction; for
			// example 512000 of 1024000 bytes gives 0.5.
			float fileLength = connection.getContentLength();
			java.io.File apkFile = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "quyou.apk");
			fileOutputStream = new java.io.FileOutputStream(apkFile);
			float total = 0;
			int length = 1024;
			int count = length;
			byte[] bytes = new byte[length];
			// Progress is published before each chunk is written, once per read of up to 1024
			// bytes.
			while ((count = inputStream.read(bytes)) > 0) {
				total += count;
				float value = total / fileLength;
				publishProgress(value);
				fileOutputStream.write(bytes, 0, count);
			}
			inputStream.close();
			fileOutputStream.close();
			result = apkFile.getAbsoluteFile().toString();
		} catch (java.lang.Exception e) {
		} finally {
			// Closing again here covers the paths that threw before the closes above; exceptions
			// from a repeated close are swallowed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (java.io.IOException e) {
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (java.io.IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	protected void updateProgress(java.lang.Float[] values) {
		parentCallback.quyouFragment.findButton.setProgress(values[0]);
		try {
			// A fraction of 0.5 becomes "Loading...50%"; the int cast truncates, so 0.999 shows
			// 99%.
			parentCallback.quyouFragment.loadingText.setText("Loading..." + ((int) (values[0] * 100)) + "%");
		} catch (java.lang.Exception e) {
		}
	}

	protected void onDownloadFinished(java.lang.String result) {
		parentCallback.quyouFragment.checking = false;
		parentCallback.quyouFragment.resetState();
		parentCallback.quyouFragment.loadingText.setVisibility(View.INVISIBLE);
		// A null result means the download failed, and then only the UI reset above happens.
		if (result != null) {
			android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
			java.io.File apkFile = new java.io.File(result);
			// The package-archive MIME type makes the system route this file URI to the installer.
			intent.setDataAndType(android.net.Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			parentCallback.quyouFragment.startActivity(intent);
		}
	}
}
