/*
 * Handles download starts from the DuiBaInitActivity web view by writing the requested URL to the
 * debug log under the TAGTT tag; nothing is fetched, and the other arguments are ignored.
 */
package com.welridex.alliance.mvp.view;

import android.util.Log;
import android.webkit.DownloadListener;

class DuiBaDownloadListener implements DownloadListener {
    final DuiBaInitActivity activity;

    DuiBaDownloadListener(DuiBaInitActivity duiBaInitActivity) {
      activity = duiBaInitActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
      Log.d("TAGTT", url);
    }
  }
