/*
 * Keeps link navigation inside EditCollectionActivity's WebView by loading each requested URL into
 * the same view instead of handing it to another app.
 */
package com.welridex.alliance.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EditCollectionWebViewClient extends WebViewClient
{

    final EditCollectionActivity activity;

    EditCollectionWebViewClient(EditCollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        // Returning true tells the WebView the load was handled here.
        return true;
    }
}
