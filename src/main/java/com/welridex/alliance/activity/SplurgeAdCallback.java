/*
 * Handles the splash-ad response. It stores the ad bean, then shows the image at once when it is
 * already cached, or queues a download otherwise. A cached image also makes the skip label visible
 * and starts the countdown thread.
 */
package com.welridex.alliance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SplurgeAdBean;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;

class SplurgeAdCallback extends HttpClieny.CallBack {

    final SplurgeActivity activity;

    SplurgeAdCallback(SplurgeActivity splurgeActivity) {
        this.activity = splurgeActivity;
    }

    @Override
    public void OnResult(Object splurgeAdBean) {
        onAdLoaded((SplurgeAdBean) splurgeAdBean);
    }

    public void onAdLoaded(SplurgeAdBean splurgeAdBean) {
        this.activity.adBean = splurgeAdBean;
        Log.d(this.activity.tag, "OnResult: " + this.activity.adBean.toString());
        LogUtil.info("开始");
        // The ad image is cached under its URL-encoded code value
        File file = new File(this.activity.getCacheDir(), URLEncoder.encode(splurgeAdBean.getCode_value()));
        if (file.exists()) {
            // adPending stops SplurgeInitTask from entering the main screen or the guide pages,
            // which leaves the countdown in charge of moving on.
            this.activity.adPending = true;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            this.activity.adImage.setVisibility(View.VISIBLE);
            this.activity.adImage.setImageBitmap(bitmap);
            this.activity.skipText.setVisibility(View.VISIBLE);
            new SplashCountdownThread(this).start();
            return;
        }
        // With no cached file, ImageDownloadTask gets the target file so the download is stored
        // under the name that is checked here.
        BackgroundExecutor.getInstance().execute(new ImageDownloadTask(this, splurgeAdBean, file));
    }
}
