package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.resource.bitmap.d_2;

/**
 * Does the same work as EffectTransform, through ImageEffects.transform. The two classes differ
 * only in the string that a() returns.
 */
class SecondEffectTransform extends d_2 {
	
	final ImageLoader loader;

	SecondEffectTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String a() {
		return getClass().getName();
	}

	@Override
	protected Bitmap a(c_2 pool, Bitmap source,
			int outWidth, int outHeight) {
		
		return ImageEffects.getInstance().transform(source, outWidth, outHeight);
	}

}
