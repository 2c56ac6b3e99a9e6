/*
 * Encodes the share bitmap to PNG bytes on a background thread, then posts the launch of the share
 * screen back through UiHelper2.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.UiHelper2;

class ShareBitmapCompressTask implements Runnable {

    final ShareBitmapTask parent;

    ShareBitmapCompressTask(ShareBitmapTask shareBitmapTask) {
        this.parent = shareBitmapTask;
    }

    @Override
    public void run() {
        // The true flag is passed to toPngBytes here exactly as in ShareImageTask.
        final byte[] pngBytes = BitmapUtil.toPngBytes(this.parent.bitmap, true);
        UiHelper2.getInstance().post(new ShareBitmapLaunchTask(this, pngBytes));
    }
}
