/*
 * Sizes entries by pixel bytes, so maxSize is a byte budget. A bitmap with 400 row bytes and 100
 * rows counts 40000, and least recently used entries are evicted once the total exceeds the
 * budget.
 */
package com.welridex.alliance.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 缓存
 */
@SuppressWarnings("serial")
class MemoryCache extends LruCache<String, Bitmap> {
	final ImageLoader loader;
	MemoryCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.loader = imageLoader;
	}
	@Override
    protected int sizeOf(String key, Bitmap value) {
        return getBitmapSize(key, value);
    }
    
    protected int getBitmapSize(String key, Bitmap value) {
    	return value.getRowBytes() * value.getHeight();
    }

}
