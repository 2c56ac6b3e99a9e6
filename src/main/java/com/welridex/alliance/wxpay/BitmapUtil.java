/*
 * Encodes a Bitmap into an in-memory PNG byte array, optionally recycling the bitmap afterwards.
 */
package com.welridex.alliance.wxpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	public static byte[] toPngBytes(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		// Recycling happens only after compress has written the bytes; the caller must not use bmp
		// afterwards.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] bitmapByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapByte;
	}
}
