package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Does the same work as EffectTransform, through BitmapUtils.toCircleBitmap. The two classes differ
 * only in the string that a() returns.
 */
class SecondEffectTransform extends BitmapTransformation {
	
	final ImageLoader loader;

	SecondEffectTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String getId() {
		return getClass().getName();
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source,
			int outWidth, int outHeight) {
		
		return BitmapUtils.getInstance().toCircleBitmap(source, outWidth, outHeight);
	}

}
