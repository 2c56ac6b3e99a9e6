/*
 * Keeps link navigation inside the web view: each requested URL is loaded into the same view, and
 * returning true stops the system from handling it elsewhere.
 */
package com.welridex.alliance.mvp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DuiBaWebViewClient extends WebViewClient {
    final DuiBaInitActivity activity;

    DuiBaWebViewClient(DuiBaInitActivity duiBaInitActivity) {
      activity = duiBaInitActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }
  }
