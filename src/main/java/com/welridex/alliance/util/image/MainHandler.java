/*
 * msg.obj must be an ImageView whose tag is a String key; the bitmap cached under that key is set
 * on the view, and a miss sets null.
 */
package com.welridex.alliance.util.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 主线程Handler。用来设置图片。
 */
class MainHandler extends Handler {
	final ImageLoader loader;
	MainHandler(ImageLoader imageLoader) {
		this.loader = imageLoader;
	}
    @Override
    public void handleMessage(Message msg) {
    	ImageView view = (ImageView) msg.obj;
    	Bitmap bmp = loader.memoryCache.get((String) view.getTag());
    	view.setImageBitmap(bmp);
    }
}
