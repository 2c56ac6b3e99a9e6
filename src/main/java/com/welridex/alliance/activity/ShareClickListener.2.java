package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.widget.SharePopupWindow2;

class ShareClickListener implements SharePopupWindow2.IShareOnClickListener {

    final TopicInfoActivity2 activity;
    final String title;
    final String url;
    final Topic topic;
    final SharePopupWindow2 popup;

    ShareClickListener(TopicInfoActivity2 activity,
                       String title,
                       String url,
                       Topic topic,
                       SharePopupWindow2 popup){
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.topic = topic;
        this.popup = popup;
    }

    @Override
    public void onClick(View view, boolean isCircle){
        if (isCircle) {
            activity.shareToQzone(title, url,
                    topic.getContent());
        } else {
            activity.shareToQQFriend(title, url,
                    topic.getContent());
        }
        popup.dismiss();
    }
}
