/*
 * Final step of the web-page share. It opens SinaActivity from the topmost activity with the
 * holder's title, description and URL and the prepared image bytes.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.AppActivityManager;

class ShareLaunchTask implements Runnable {

    final ShareImageTask parent;
    final byte[] imageBytes;

    ShareLaunchTask(ShareImageTask shareImageTask, byte[] imageBytes) {
        this.parent = shareImageTask;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // Fields are read through parent.holder, so they reflect the ShareWebpageTask that started
        // the chain.
        AppActivityManager.getInstance().getTopActivity().startActivity(new Intent(MyApplication.getInstance(), SinaActivity.class).putExtra("title", this.parent.holder.title).putExtra("desc", this.parent.holder.desc).putExtra("url", this.parent.holder.url).putExtra("img", this.imageBytes));
    }
}
