/*
 * Downloads an update package in the background and then opens the system installer for it.
 * onStartCommand takes the "url" extra and starts a worker thread. That thread calls download,
 * then either install or a failure toast, and finally stops the service for this start only.
 */
package com.welridex.alliance.servce;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.welridex.alliance.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：从 intent 的 "url" 下载到外部缓存目录，下载完打开安装界面后结束自己
 */
public class DownNewApkService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("url");
		final int id = startId;
		ToastHelper.showAnyThread(this, "正在后台下载新版本");
		new Thread(new Runnable() {
			@Override
			public void run() {
				File apk = download(url);
				if (apk != null) {
					install(apk);
				} else {
					ToastHelper.showAnyThread(DownNewApkService.this, "下载失败");
				}
				// stopSelf with this start's id stops the service only if no later start arrived,
				// so a newer download keeps running.
				stopSelf(id);
			}
		}).start();
		// If the process is killed, the service is not restarted and an unfinished download is
		// dropped.
		return START_NOT_STICKY;
	}

	private File download(String url) {
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		// The file name is fixed, so each download overwrites the previous package.
		File apk = new File(dir, "alliance.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				OutputStream out = new FileOutputStream(apk);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return apk;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// A Service is not an Activity, so the installer must be started in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
