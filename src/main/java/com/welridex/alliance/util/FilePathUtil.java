/*
 * Turns a picked-image Uri into a file path, returning null for a null Uri or when no path is
 * found.
 */
package com.welridex.alliance.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把选图返回的 Uri 转成文件路径
 */
public class FilePathUtil {

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			// A file Uri already holds the path.
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			try {
				// Content Uris are looked up in the media DATA column. When no row comes back, the
				// path stays null.
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}
}
