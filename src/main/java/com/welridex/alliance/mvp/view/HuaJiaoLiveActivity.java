/*
 * Hosts a live-streaming web page in a WebView behind a title bar, with JavaScript on and window
 * opening allowed. Leaving by the back button or the back key sets result code 291 for the caller.
 * The back key first walks back through the page's own history. When the activity is destroyed,
 * the WebView's cache is cleared and the view is destroyed.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

/**
 * 花椒直播界面
 */

public class HuaJiaoLiveActivity extends BaseActivity{
    WebView webView;

    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huajiaolive);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.liveWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // Page navigation is handled by the custom client built with this activity.
        webView.setWebViewClient(new HuaJiaoLiveWebViewClient(this));
        titleView.setText(getString(R.string.liveTitle));
    }

    private void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(this);
    }

    private void initData() {
        webView.loadUrl("http://h.open.huajiao.com/?channelid=YOUR_CHANNEL_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                setResult(291);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared before destroy, since a destroyed WebView can no longer be used.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(291);
                finish();
            }
            // The back key is consumed on both branches, so the default back handling never also
            // runs; other keys fall through.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
