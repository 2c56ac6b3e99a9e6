/*
 * Starts a share of an in-memory bitmap. run() only queues ShareBitmapCompressTask on the
 * background executor, which encodes the image and then posts ShareBitmapLaunchTask.
 */
package com.welridex.alliance.activity;

import android.graphics.Bitmap;

import com.welridex.alliance.util.BackgroundExecutor;

final class ShareBitmapTask implements Runnable {

    /**
     * Kept until the background encode reads it.
     */
    final Bitmap bitmap;
    final String title;
    final String desc;
    final String url;

    ShareBitmapTask(Bitmap bitmap, String title, String desc, String url) {
        this.bitmap = bitmap;
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    @Override
    public void run() {
        BackgroundExecutor.getInstance().execute(new ShareBitmapCompressTask(this));
    }
}
