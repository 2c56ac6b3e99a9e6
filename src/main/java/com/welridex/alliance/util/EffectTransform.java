/*
 * Glide transformation used by ImageLoader.displayCircle. It leaves the bitmap work, including
 * sizing to the target, to BitmapUtils and does not use the pool.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Delegates entirely to BitmapUtils.toCircleBitmap, passing the requested output size.
 */
class EffectTransform extends BitmapTransformation {
	
	final ImageLoader loader;

	EffectTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String getId() {
		// The fixed class-name id lets Glide reuse cached results of this transform across
		// requests.
		return getClass().getName();
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source,
			int outWidth, int outHeight) {
		
		return BitmapUtils.getInstance().toCircleBitmap(source, outWidth, outHeight);
	}

}
