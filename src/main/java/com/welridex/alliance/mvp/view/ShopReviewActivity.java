/*
 * Shows the shop's reviews in a WebView whose page URL carries the current user's id as the name
 * query value. JavaScript is enabled and allowed to open windows. The back button finishes the
 * activity, and onDestroy tears the WebView down.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.application.MyApplication;

/**
 * 店铺评论
 */

public class ShopReviewActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleTv;
    private WebView reviewWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopreview);
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_left);
        titleTv = (TextView) findViewById(R.id.tv_title);
        reviewWebView = (WebView) findViewById(R.id.reviewWebView);
        WebSettings webSettings = reviewWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void loadData() {
        titleTv.setText(getString(R.string.shopReviewTitle));
        reviewWebView.loadUrl("https://www.review.example/sp/?name=" +
                MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, including disk files, and destroys the WebView before super.onDestroy.
        // The field is then nulled so nothing later reaches the destroyed view.
        reviewWebView.clearCache(true);
        reviewWebView.destroy();
        reviewWebView = null;
        super.onDestroy();
    }
}
