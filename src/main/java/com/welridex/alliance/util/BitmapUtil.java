/*
 * Handles avatar images through fixed files in an "image" folder under PathConstants.rootDir.
 * takePhoto has the camera write to photo.jpg, and pickPhoto opens the gallery. The results come
 * back to the Activity's onActivityResult under request codes 168 and 169. Crops are stored
 * through getCropUri into crop.png.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.welridex.alliance.constants.PathConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像：拍照（请求码 168）、从相册选图（169），以及拍照、裁剪结果存放的位置
 */
public class BitmapUtil {

	/** 拍照、裁剪的图片存放目录 */
	public static final File imageDir = new File(PathConstants.rootDir, "image");
	/**
	 * This is the same File object as imageDir.
	 */
	public static final File cacheDir = imageDir;

	/**
	 * The names are fixed, so each new photo or crop overwrites the previous one.
	 */
	private static final File photoFile = new File(imageDir, "photo.jpg");
	private static final File cropFile = new File(imageDir, "crop.png");

	/** 拍照的输出位置 */
	public static Uri getPhotoUri() {
		return Uri.fromFile(photoFile);
	}

	public static Uri getDefaultUri() {
		return getPhotoUri();
	}

	/** 裁剪的输出位置 */
	public static Uri getCropUri() {
		return Uri.fromFile(cropFile);
	}

	public static Uri getOutputUri() {
		return getCropUri();
	}

	public static void takePhoto(Activity activity) {
		// The camera app can only write to EXTRA_OUTPUT if this folder exists. The result of
		// mkdirs is not checked.
		imageDir.mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri());
		activity.startActivityForResult(intent, 168);
	}

	/**
	 * context 必须是 Activity
	 */
	public static void pickPhoto(Context context) {
		imageDir.mkdirs();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The chosen image's Uri comes back in the result data, and FilePathUtil.getPath turns it
		// into a file path.
		intent.setType("image/*");
		((Activity) context).startActivityForResult(intent, 169);
	}

	public static void saveBitmap(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect. Failures are only printed,
			// so the caller cannot tell the file is incomplete.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 以 RGB_565 读取资源图片，省内存（引导页大图用）
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// This uses 2 bytes per pixel and no alpha, so a 1080 by 1920 image takes about 4 MB
		// instead of 8 MB.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		// This returns null when the resource cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
