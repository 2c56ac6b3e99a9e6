/*
 * A stateless singleton that makes new or changed bitmaps. doBlur is a separable box blur: one
 * horizontal averaging pass into a temp array, then one vertical pass back. toCircleBitmap
 * center-crops the source with a scaling shader and draws a filled circle. toRoundCorner draws the
 * unscaled source through a shader as a rounded rectangle.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片效果：模糊、圆形、圆角
 */
public class BitmapUtils {

	private static BitmapUtils instance = new BitmapUtils();

	private BitmapUtils() {
	}

	public static BitmapUtils getInstance() {
		return instance;
	}

	/**
	 * 均值模糊，横竖各做一遍
	 *
	 * @param canReuseInBitmap true 时直接改原图，否则在副本上改
	 */
	public Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap;
		// setPixels needs a mutable bitmap, so an immutable source is always copied to ARGB_8888.
		if (canReuseInBitmap && source.isMutable()) {
			bitmap = source;
		} else {
			bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
		}
		// With radius 0 or less, the result is returned unblurred, though it may still be a copy.
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// These are two full-size int arrays, about 4 MB each for 1000 by 1000.
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		blurPass(pixels, temp, w, h, radius, true);
		blurPass(temp, pixels, w, h, radius, false);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 一个方向上取 [i - radius, i + radius] 范围内像素的平均值
	 */
	private void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				// The window is clipped at the edges, so the average uses fewer pixels there. With
				// radius 2 and i = 0, k runs over 0..2 and count is 3.
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				for (int k = from; k <= to; k++) {
					int p = horizontal ? in[line * w + k] : in[k * w + line];
					// The unsigned shift keeps alpha from sign extending. Each channel sum stays
					// far below the int limit.
					a += (p >>> 24) & 0xff;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					count++;
				}
				int index = horizontal ? line * w + i : i * w + line;
				// Integer division truncates, and each average is at most 255, so it fits back
				// into its byte.
				out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
			}
		}
	}

	/**
	 * 按目标宽高中较小的一边做直径，居中裁成圆形
	 */
	public Bitmap toCircleBitmap(Bitmap source, int outWidth, int outHeight) {
		int size = Math.min(outWidth, outHeight);
		if (size <= 0) {
			// When either target side is 0 or negative, the diameter becomes the source's short
			// side.
			size = Math.min(source.getWidth(), source.getHeight());
		}
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// 居中裁剪：短边缩放到 size
		float scale = (float) size / Math.min(source.getWidth(), source.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// For example, a 200 by 100 source with size 50 gives scale 0.5, so 100 by 50, shifted by
		// (-25, 0). That leaves the middle 50 by 50 inside the circle.
		matrix.postTranslate((size - source.getWidth() * scale) / 2f, (size - source.getHeight() * scale) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
		float r = size / 2f;
		// The ARGB_8888 result starts transparent, so the area outside the circle stays clear.
		new Canvas(result).drawCircle(r, r, r, paint);
		return result;
	}

	/**
	 * 圆角，radius 为像素
	 */
	public Bitmap toRoundCorner(Bitmap source, int radius) {
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// There is no scaling, so the result is the same size as the source.
		new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		return result;
	}
}
