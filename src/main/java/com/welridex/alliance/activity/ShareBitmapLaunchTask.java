/*
 * Opens SinaActivity from the topmost activity and passes the title, description and URL from the
 * originating ShareBitmapTask plus the encoded image bytes.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.AppActivityManager;

class ShareBitmapLaunchTask implements Runnable {

    final ShareBitmapCompressTask parent;
    final byte[] imageBytes;

    ShareBitmapLaunchTask(ShareBitmapCompressTask shareBitmapCompressTask, byte[] imageBytes) {
        this.parent = shareBitmapCompressTask;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // The intent is built on the application context and started from the top activity, so the
        // screen opens above whatever the user is currently looking at.
        AppActivityManager.getInstance().getTopActivity().startActivity(new Intent(MyApplication.getInstance(), SinaActivity.class).putExtra("title", this.parent.parent.title).putExtra("desc", this.parent.parent.desc).putExtra("url", this.parent.parent.url).putExtra("img", this.imageBytes));
    }
}
