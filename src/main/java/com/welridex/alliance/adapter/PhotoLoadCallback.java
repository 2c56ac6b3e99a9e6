/*
 * Puts a finished local bitmap into the grid cell whose image view is still tagged with this
 * photo's path. If no view in the grid carries that tag, the bitmap is dropped.
 */
package com.welridex.alliance.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welridex.alliance.wxphoto.BitmapLoader;
import com.welridex.alliance.wxphoto.PhotoItem;

class PhotoLoadCallback implements BitmapLoader.BitmapCallback
{

	final PhotoGridAdapter adapter;

	final PhotoItem photo;

	PhotoLoadCallback(PhotoGridAdapter adapter, PhotoItem photo)
	{
		super();
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String path)
	{
		ImageView imageView = (ImageView) adapter.gridView.findViewWithTag(photo.path);
		if (bitmap != null && imageView != null)
		{
			imageView.setImageBitmap(bitmap);
		}
	}
}
