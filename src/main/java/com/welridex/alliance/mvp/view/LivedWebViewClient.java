/*
 * Keeps navigation inside the fragment's WebView by loading every requested url in the same view
 * and reporting it as handled.
 */
package com.welridex.alliance.mvp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LivedWebViewClient extends WebViewClient {

    final LivedFragment fragment;

    LivedWebViewClient(LivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
