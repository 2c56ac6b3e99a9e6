package com.welridex.alliance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

/**
 * Prepares the image for a web-page share. It downloads the image from the holder's URL when one
 * is set, encodes it to PNG bytes and posts ShareLaunchTask with those bytes. The network load
 * makes this a background-thread task.
 */
class ShareImageTask implements Runnable {

    final ShareWebpageTask holder;

    ShareImageTask(ShareWebpageTask shareHolder) {
        this.holder = shareHolder;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // An empty or null URL skips the download, and a failed download also leaves bitmap null.
        if (!TextUtils.isEmpty(this.holder.imageUrl)) {
            bitmap = HttpHelper2.getInstance().loadBitmap(this.holder.imageUrl);
        }
        // Falls back to the launcher icon when no image could be loaded
        byte[] pngBytes = BitmapUtil.toPngBytes(bitmap == null ? BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.ic_launcher) : bitmap, true);
        UiHelper2.getInstance().post(new ShareLaunchTask(this, pngBytes));
    }
}
