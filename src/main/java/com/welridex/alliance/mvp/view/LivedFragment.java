/*
 * Shows a live page from a fixed web address in a WebView with JavaScript enabled. An instance
 * initializer creates a StorePresenterImpl with this view, and setPresenter stores whatever
 * presenter it is given. onDestroy clears the WebView cache, destroys the WebView and drops the
 * reference.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.BaseFragment;
import com.welridex.alliance.mvp.contract.Contract;
import com.welridex.alliance.mvp.contract.MemberContract;
import com.welridex.alliance.mvp.presenter.StorePresenterImpl;

/**
 * Live Fragment
 */
public class LivedFragment extends BaseFragment implements Contract.View {

    private WebView webView;


    private MemberContract.Presenter presenter;

    {
        // Runs on every construction, before any constructor body; the created object is not
        // stored here, and the field is filled only through setPresenter.
        new StorePresenterImpl(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live, null);
        initWebView(v);
        return v;
    }

    private void initWebView(android.view.View v) {
        webView = (WebView) v.findViewById(R.id.livedWebView);
        WebSettings settings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        // Also lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page navigation events go to LivedWebViewClient, which is given this fragment.
        webView.setWebViewClient(new LivedWebViewClient(this));
        webView.loadUrl("http://h.open.huajiao.com/?channelid=YOUR_CHANNEL_ID");
    }

    @Override
    public void onDestroy() {
        // Passing true also removes cached disk files; the clear comes before destroy, and the
        // null reference keeps later code from using a destroyed WebView.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void setPresenter(MemberContract.Presenter Presenter) {
        presenter = Presenter;
    }
}
