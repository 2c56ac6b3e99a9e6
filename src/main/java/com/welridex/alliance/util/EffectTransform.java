package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.resource.bitmap.d_2;

/**
 * Delegates entirely to ImageEffects.transform, passing the requested output size.
 */
class EffectTransform extends d_2 {
	
	final ImageLoader loader;

	EffectTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String a() {
		// Returns only the class name, so this string sets it apart from SecondEffectTransform.
		return getClass().getName();
	}

	@Override
	protected Bitmap a(c_2 pool, Bitmap source,
			int outWidth, int outHeight) {
		
		return ImageEffects.getInstance().transform(source, outWidth, outHeight);
	}

}
