/*
 * Builds a share Bundle from the page title and the WebView's current URL and sends it to QQ Zone
 * or to a QQ chat, depending on is_qzone. Each call gets a new WebShareListener for the result.
 * The popup is dismissed after either call.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow2;

import java.util.ArrayList;

/**
 * QQ与QQ空间的分享按钮。
 *
 */
class WebShareClickListener implements SharePopupWindow2.IShareOnClickListener {
    final WebActivity1 activity;
    final SharePopupWindow2 popup;
    WebShareClickListener(WebActivity1 activity, SharePopupWindow2 popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v, boolean is_qzone) {
        if (is_qzone)// QQ空间
        {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", activity.pageTitle);
            params.putString("targetUrl", activity.webView.getUrl());
            // The page title is also used as the summary in both branches.
            params.putString("summary", activity.pageTitle);
            ArrayList<String> array = new ArrayList<String>();
            // The imageUrl list holds only the page URL, not a separate image address.
            array.add(activity.webView.getUrl());
            params.putStringArrayList("imageUrl", array);

            activity.tencent.shareToQzone(activity, params, activity.new WebShareListener());
        } else// QQ好友
        {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", activity.pageTitle);
            params.putString("summary", activity.pageTitle);
            params.putString("targetUrl", activity.webView.getUrl());

            activity.tencent.shareToQQ(activity, params, activity.new WebShareListener());
        }
        popup.dismiss();
    }

}
