/*
 * Glide transformation that blurs each decoded bitmap through BitmapUtils before it is shown;
 * ImageLoader.displayBlurred attaches it.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class BlurTransform extends BitmapTransformation {
	
	final ImageLoader loader;

	BlurTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String getId() {
		// Glide uses this id in its cache key, so the class name keeps blurred results apart from
		// other transforms.
		return getClass().getName();
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap srcA,
			int outWidth, int outHeight) {
		
		BitmapUtils.getInstance();
		srcA = BitmapUtils.getInstance().doBlur(srcA, 5, true);
		return srcA;
	}

}
