package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.entity.LoveBirdResult2;
import com.welridex.alliance.widget.SharePopupWindow2;

import java.util.ArrayList;

class ShareClickListener implements SharePopupWindow2.IShareOnClickListener {
    final ShareResultCallback shareCallback;
    final LoveBirdResult2 loveBirdResult2;
    final SharePopupWindow2 sharePopupWindow;

    ShareClickListener(ShareResultCallback sharecallback, LoveBirdResult2 lovebirdresult2, SharePopupWindow2 sharepopupwindow) {
        super();
        this.shareCallback = sharecallback;
        this.loveBirdResult2 = lovebirdresult2;
        this.sharePopupWindow = sharepopupwindow;
    }


    @Override
    public void onClick(View view, boolean isOfQQzone) {
        if (isOfQQzone) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "拾色分享");
            params.putString("targetUrl", loveBirdResult2.getData());
            params.putString("summary", shareCallback.activity.descView.getText().
                    toString());
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(loveBirdResult2.getData());
            params.putStringArrayList("imageUrl", imageUrls);
            shareCallback.activity.tencent.shareToQzone(shareCallback.activity, params,shareCallback.activity.  new QqShareListener());
        } else {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "拾色分享");
            params.putString("summary",
                    shareCallback.activity.descView.getText().toString());
            params.putString("targetUrl", loveBirdResult2.getData());

            shareCallback.activity.tencent.shareToQQ(shareCallback.activity, params, shareCallback.activity.new QqShareListener());
        }

        sharePopupWindow.dismiss();
    }
}
