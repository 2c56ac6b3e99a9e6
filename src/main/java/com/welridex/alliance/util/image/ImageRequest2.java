/*
 * Loads one image for one view. process looks in memory, then in the cache-dir file named by
 * md5Key(url), then downloads through ImageDownloader, decoding at a size scaled down to the view.
 * It applies the optional transformer, stores the result in ImageLoader's memory cache and asks
 * ImageLoader to display it. Nothing is stored or shown when every source yields null.
 */
package com.welridex.alliance.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 图片加载请求。
 */
public class ImageRequest2 {
	
	private String url;
	private BitmapTransformer transformer;
	private ImageDownloader fileDownloader;
	private ImageView view;
	private String key;
	protected static Queue<ImageRequest2> pool = new ArrayBlockingQueue<ImageRequest2>(20);
	
	protected void process() {
		Bitmap bitmap = loadBitmap(url, view);
		if (bitmap != null) {
			// The transformer runs on the loader thread, and its output, not the decoded bitmap,
			// is what gets cached.
			if (transformer != null) 
				bitmap = transformer.transform(bitmap);
			ImageLoader.getInstance().putToMemory(key, bitmap);
			ImageLoader.getInstance().display(key, view);
		}
	}
	
	/**
	 * 读取位图。
	 * <p>内存 -> 文件 -> 网络
	 * @param url
	 * @return
	 */
	private Bitmap loadBitmap(String url, ImageView view) {
		Bitmap bitmap = loadFromMemory(ImageDownloader.md5Key(url));
		if (bitmap == null) {
			// The view's width and height are read off the UI thread; before layout they are 0,
			// which turns sampling off in decodeFile.
			bitmap = decodeFile(new File(
							fileDownloader.getContext().getCacheDir(), 
							ImageDownloader.md5Key(url)), 
					view.getWidth(), view.getHeight());
			if (bitmap == null) {
				String filePath = download(url);
				if (filePath != null)
					bitmap = decodeFromPath(filePath, view.getWidth(), view.getHeight());
			}
		}
		return bitmap;
	}
	
	private Bitmap loadFromMemory(String key) {
		Bitmap b = ImageLoader.getInstance().getFromMemory(key);
		return null;
	}
	
	private String download(String url) {
		// A null or empty url never reaches the downloader.
		return (url == null || url.equals("")) ? null : fileDownloader.download(url);
	}
	
	private Bitmap decodeFromPath(String path, int reqWidth, int reqHeight) {
		File file = new File(path);
		return this.decodeFile(file, reqWidth, reqHeight);
	}
	
	/**
	 * 读取本地文件
	 * @param file
	 * @param reqWidth 
	 * @param reqHeight 
	 * @return
	 */
	private Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
		if (!file.exists()) 
			return null;
		Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight, with no pixels; RGB_565 then uses 2
        // bytes per pixel instead of 4.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The sample doubles while the image, halved once more, still covers the request. For
            // 1000x800 into 200x150 it goes 1, 2, 4 and stops at 125 < 200, so the decode comes
            // out at about 250x200.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight)
                inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap;
	}
}
