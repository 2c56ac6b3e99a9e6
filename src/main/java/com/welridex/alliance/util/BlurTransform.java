package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.resource.bitmap.d_2;

/**
 * Blurs with a fixed radius of 5 whatever the output size. a() returns only the class name, so
 * that string does not reflect the radius.
 */
class BlurTransform extends d_2 {
	
	final ImageLoader loader;

	BlurTransform(ImageLoader loader, Context context) {
		super(context);
		
		this.loader = loader;
	}

	@Override
	public String a() {
		return getClass().getName();
	}

	@Override
	protected Bitmap a(c_2 pool, Bitmap srcA,
			int outWidth, int outHeight) {
		
		ImageEffects.getInstance();
		srcA = ImageEffects.blur(srcA, 5);
		return srcA;
	}

}
