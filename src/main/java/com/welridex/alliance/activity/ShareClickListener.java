/*
 * Handles the Qzone-or-friend choice in a SharePopupWindow2 for two callers. Built with a
 * TopicInfoActivity2, it forwards title, url and the topic's content to that activity's share
 * methods. Built with a ShareResultCallback, it fills a share Bundle from the generated result and
 * the edit screen's description. It then calls that activity's tencent object directly. Either
 * way, the popup is dismissed.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.entity.LoveBirdResult2;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.widget.SharePopupWindow2;

import java.util.ArrayList;

class ShareClickListener implements SharePopupWindow2.IShareOnClickListener {
    final ShareResultCallback shareCallback;
    final LoveBirdResult2 loveBirdResult2;
    final SharePopupWindow2 sharePopupWindow;
    // 帖子分享（TopicInfoActivity2）
    final TopicInfoActivity2 activity;
    final String title;
    final String url;
    final Topic topic;

    /**
     * Edit-collection constructor: the topic fields stay null, and the null activity is what
     * routes onClick to the Bundle branch.
     */
    ShareClickListener(ShareResultCallback shareCallback, LoveBirdResult2 loveBirdResult2, SharePopupWindow2 sharePopupWindow) {
        super();
        this.shareCallback = shareCallback;
        this.loveBirdResult2 = loveBirdResult2;
        this.sharePopupWindow = sharePopupWindow;
        this.activity = null;
        this.title = null;
        this.url = null;
        this.topic = null;
    }

    /**
     * Topic constructor: shareCallback and loveBirdResult2 stay null, so only the activity branch
     * of onClick may run.
     */
    ShareClickListener(TopicInfoActivity2 activity,
                       String title,
                       String url,
                       Topic topic,
                       SharePopupWindow2 popup){
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.topic = topic;
        this.sharePopupWindow = popup;
        this.shareCallback = null;
        this.loveBirdResult2 = null;
    }


    @Override
    public void onClick(View view, boolean isOfQQzone) {
        // activity is non-null only with the topic constructor; the early return keeps the null
        // share fields below from being read.
        if (activity != null) {
            if (isOfQQzone) {
                activity.shareToQzone(title, url,
                        topic.getContent());
            } else {
                activity.shareToQQFriend(title, url,
                        topic.getContent());
            }
            sharePopupWindow.dismiss();
            return;
        }
        if (isOfQQzone) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            // getData() serves both as the targetUrl and as the only imageUrl entry, and the
            // summary is the description text at click time.
            params.putString("title", "拾色分享");
            params.putString("targetUrl", loveBirdResult2.getData());
            params.putString("summary", shareCallback.activity.descView.getText().
                    toString());
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(loveBirdResult2.getData());
            params.putStringArrayList("imageUrl", imageUrls);
            shareCallback.activity.tencent.shareToQzone(shareCallback.activity, params,shareCallback.activity.new ShareListener());
        } else {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "拾色分享");
            params.putString("summary",
                    shareCallback.activity.descView.getText().toString());
            params.putString("targetUrl", loveBirdResult2.getData());

            shareCallback.activity.tencent.shareToQQ(shareCallback.activity, params, shareCallback.activity.new ShareListener());
        }

        sharePopupWindow.dismiss();
    }
}
