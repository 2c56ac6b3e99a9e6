package com.welridex.alliance.util.image;

import android.content.Context;

import com.welridex.alliance.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageDownloader {
	
	public Context getContext() {
		return context;
	}

	private Context context;
	
	/**
	 * Needs a non-null context for the cache dir. Saves to cacheDir/md5Key(url) and returns its
	 * path, or null on failure. A failed copy deletes the partial file. Copies in 102400-byte
	 * chunks.
	 */
	protected String download(String urlStr) {
		InputStream is = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			file = new File(context.getCacheDir(), md5Key(urlStr));
			fos = new FileOutputStream(file);
			int contentLength = conn.getContentLength();
			byte[] bs = new byte[102400];
			int read;
			while ((read = is.read(bs)) > 0) {
				fos.write(bs, 0, read);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("下载失败" + urlStr);
			if (file != null) {
				file.delete();
			}
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns "" if MD5 is unavailable. The same URL always gives the same key, so the file lookup
	 * and the download agree.
	 */
	public static String md5Key(String str) {
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		m.update(str.getBytes());
		return bytesToString(m.digest());
	}
	
	/**
	 * Each byte is appended as two lowercase hex digits, so bytes {-1, 16} give "ff10".
	 */
	private static String bytesToString(byte[] data) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
            buffer.append(String.format("%02x", data[i] & 0xff));
		}
		return buffer.toString();
	}
}
