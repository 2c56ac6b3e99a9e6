/*
 * One shared loader whose cache and two-thread pool serve every caller. loadBitmap answers from
 * the cache or queues a decode job. The job stores a successful result in the cache, and the
 * main-thread handler then delivers it to the callback. A cache hit never calls the callback.
 */
package com.welridex.alliance.wxphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载: decodes picture files in the background, scaled down to about the requested size,
 * and keeps them in a memory cache. A cached bitmap is returned at once; otherwise null is
 * returned and the callback gets the bitmap on the main thread.
 */
public class BitmapLoader {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap, String path);
    }

    private static BitmapLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BitmapLoader() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The budget is one eighth of the heap's maximum in KB, and sizeOf also counts in KB. A
        // 200x200 bitmap at 4 bytes per pixel has 800-byte rows, so it counts 800*200/1024 = 156.
        cache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    public Bitmap load(String path, Point size, BitmapCallback callback) {
        return loadBitmap(path, size, callback);
    }

    /**
     * size (0,0) decodes at full size.
     */
    public Bitmap loadBitmap(final String path, final Point size, final BitmapCallback callback) {
        if (path == null) {
            return null;
        }
        Bitmap cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        // The size is copied now, so later changes to a shared Point do not affect this job. Each
        // cache miss queues its own job, even for a path already being decoded.
        final int width = size == null ? 0 : size.x;
        final int height = size == null ? 0 : size.y;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                if (bitmap != null) {
                    cache.put(path, bitmap);
                }
                // Posted even when decoding failed, so the callback can receive a null bitmap.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBitmapLoaded(bitmap, path);
                        }
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while the halved image still covers the requested size on both
            // axes. A 4000x3000 file asked for 500x500 gets sample 4 and decodes at 1000x750,
            // because sample 8 would give a height of 375.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
