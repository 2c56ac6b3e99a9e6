/*
 * Measures and clears the app's cache directories: the internal cache always, plus the external
 * cache when external storage is mounted. getDirectorySize sums sizes recursively and formatSize
 * renders them, while clearing deletes each tree depth-first, including the cache directory
 * itself.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 
 * 缓存帮助类
 **/

public class CacheUtils {
	/** 获取缓存 */
	public static String getCacheSize(Context context) throws Exception {
		long fileSize = getDirectorySize(context.getCacheDir());
		// 如果有SD卡则获取
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// getExternalCacheDir can return null; getDirectorySize then catches the resulting
			// exception and adds 0.
			fileSize += getDirectorySize(context.getExternalCacheDir());
		}
		return formatSize(fileSize);
	}

	/** 清除缓存 */
	public static void clearCache(Context context) {
		deleteDirectory(context.getCacheDir());
		// 如果有SD卡则获取
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteDirectory(context.getExternalCacheDir());
		}
	}

	public static void reserved(Context context) {
	}

	/**
	 * 递归删除指定目录下的文件及这个目录
	 */
	private static boolean deleteDirectory(File file) {
		// A null directory, such as a missing external cache, counts as a failure.
		if (file == null) {
			return false;
		}
		if (file.isDirectory()) {
			String[] list = file.list();
			// list() returns null when the directory cannot be read, and that case reports success
			// without deleting the directory.
			if (list == null) {
				return true;
			}
			for (int i = 0; i < list.length; i++) {
				File tempFile = new File(file, list[i]);
				// Stops at the first child that fails, leaving later children and this directory
				// in place.
				if (!deleteDirectory(tempFile)) {
					return false;
				}
			}
		}
		return file.delete();
	}

	/**
	 * 递归遍历目录获取文件的大小
	 */
	public static long getDirectorySize(File dir) throws Exception {
		long size = 0;
		try {
			File[] flist = dir.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getDirectorySize(flist[i]);
				} else {
					size = size + flist[i].length();

				}
			}
		} catch (Exception e) {
			// Any failure, including a null dir or a null listFiles result, is swallowed, and the
			// bytes counted so far are returned.
			e.printStackTrace();
		}
		return size;
	}

	/** 转换文件大小 */
	public static String formatSize(double size) {
		double kiloByte = size / 1024;
		// Below 1024 bytes the result is "0K"; otherwise each unit divides by 1024, so 1536 bytes
		// gives 1.5 and "1.50KB".
		if (kiloByte < 1) {
			return "0K";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result = new BigDecimal(Double.toString(kiloByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result = new BigDecimal(Double.toString(megaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result = new BigDecimal(Double.toString(gigaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result = new BigDecimal(teraBytes);
		return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}
}
