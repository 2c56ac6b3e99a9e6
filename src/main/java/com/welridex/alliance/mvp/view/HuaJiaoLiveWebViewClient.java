/*
 * Keeps every link the live page opens inside the same WebView, and cancels loading whenever an
 * SSL error is reported.
 */
package com.welridex.alliance.mvp.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HuaJiaoLiveWebViewClient extends WebViewClient {

    final HuaJiaoLiveActivity activity;

    HuaJiaoLiveWebViewClient(HuaJiaoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps the WebView from passing the link to
        // another app, such as an external browser.
        view.loadUrl(url);
        return true;
    }

    /**
     * 证书校验失败时拒绝加载
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        handler.cancel();
    }

}
