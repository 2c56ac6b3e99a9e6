/*
 * WebView download callback. It ignores the user agent, content disposition, MIME type and length,
 * and passes only the URL to an ACTION_VIEW intent. If no app can handle that intent,
 * startActivity throws.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页里的下载链接交给系统（浏览器）处理。
 */
class FileDownloadListener implements DownloadListener {
    final WebActivity1 activity;

    FileDownloadListener(WebActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
