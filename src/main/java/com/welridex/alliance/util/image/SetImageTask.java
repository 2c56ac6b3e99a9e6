/*
 * Posted by ImageLoader.display to prepare an ImageView and show the cached bitmap, but only while
 * the view is still bound to this url.
 */
package com.welridex.alliance.util.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welridex.alliance.R;

class SetImageTask implements Runnable {
	final ImageLoader loader;
	final ImageView view;
	final String url;
	SetImageTask(ImageLoader imageLoader, ImageView icon, String url) {
		this.loader = imageLoader;
		this.view = icon;
		this.url = url;
	}
	
	public void run() {
		ImageView imageView = view;
		Drawable background = imageView.getBackground();
		if (background instanceof ColorDrawable)
			imageView.setBackgroundColor(Color.TRANSPARENT);
		
		Object tag = imageView.getTag(R.id.tag_scale_type);
		if (tag != null) 
			imageView.setScaleType((ImageView.ScaleType) tag);
		
		
		String boundUrl = (String) imageView.getTag();
		// The view's plain tag must be a non-null String. A view rebound to another url is left
		// untouched, so a late result never overwrites a newer one.
		if (boundUrl.equals(this.url)) {
			Bitmap b = loader.memoryCache.get(boundUrl);
			
			Drawable drawable = imageView.getDrawable();
			// Setting the bitmap is skipped when the view already shows it. A cache miss makes b
			// null, and that clears the image.
			if (	!(drawable instanceof BitmapDrawable) 
					|| ((BitmapDrawable) drawable).getBitmap() == null
					|| !((BitmapDrawable) drawable).getBitmap().equals(b) ) {
				imageView.setImageBitmap(b);
			}
			
		}
	}
}
