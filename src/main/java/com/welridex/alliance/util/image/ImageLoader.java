/*
 * Holds one process-wide loader that keeps decoded bitmaps in a byte-bounded LruCache and starts
 * five LoaderWorker loops on BackgroundExecutor, each blocking on a LIFO TaskStack of
 * ImageRequest2 items. A worker processes a request, which stores its bitmap through putToMemory
 * and then calls display. display posts a SetImageTask that reads the cache back into the view.
 */
package com.welridex.alliance.util.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.UiHelper2;

import java.util.Vector;

/**
 * 图片加载器
 */
public class ImageLoader {
	
	private static ImageLoader instance = new ImageLoader();
	
	/**
	 * Each worker started from this count holds one BackgroundExecutor task for good, because
	 * LoaderWorker.run never returns.
	 */
	private final int threadCount = 5;
    private TaskStack<ImageRequest2> taskStack = new TaskStack<ImageRequest2>();
    /**
     * 主线程Handler。用来设置图片。
     */
    private Handler mainHandler = new MainHandler(this);

	public static ImageLoader getInstance() {
		return instance;
	}
	
	LruCache<String, Bitmap> memoryCache;
	private ImageLoader() {
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	    final int mCacheSize = maxMemory / 2;
		LogUtil.log("maxMemory = " + maxMemory);
		LogUtil.log("mCacheSize = " + mCacheSize);
	    // The limit is in MemoryCache.sizeOf units, bytes of pixel data. memoryCache is set before
	    // the workers start, so a request never finds it null.
	    memoryCache = new MemoryCache(this, 18874368);
	    for (int i = 0; i < threadCount; i++) {
	    	BackgroundExecutor.getInstance().execute(new LoaderWorker());
	    }
	}
	
	public void display(String url, ImageView icon) {
		UiHelper2.getInstance().post(new SetImageTask(this, icon, url));
	}
	
	public void putToMemory(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
	}
	
	public Bitmap getFromMemory(String key) {
		return memoryCache.get(key);
	}
	
	class LoaderWorker implements Runnable {
		public void run() {
			while(true) {
				ImageRequest2 request = taskStack.pop();
				// A request that fails is dropped; the worker goes on with the next one.
				try {
					if (request != null)
						request.process();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("serial")
	class TaskStack<T> extends Vector<T> {
		/**
		 * 加入元素，唤醒等待的线程。
		 */
		@Override
		public synchronized boolean add(T element) {
			boolean added = super.add(element);
			notifyAll();
			return added;
		}

		/**
		 * 取出最后加入的元素，没有元素时等待。
		 */
		public synchronized T pop() {
			// The newest request is taken first. lastElement throws on an empty vector, which
			// leaves element null, so the thread waits until add's notifyAll wakes it and then
			// checks again.
			while (true) {
				T element = null;
				try{
					element = lastElement();
				} catch(Exception e) {
				}
				if (element != null) {
					removeElement(element);
					return element;
				}
				try {
					wait();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
