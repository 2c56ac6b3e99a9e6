/*
 * Routes the share popup's choice to the post detail activity. A Qzone choice calls shareToQzone,
 * and any other choice calls shareToQQ. Both get the url fixed at construction and the image of
 * the activity's current post.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow2;

class HotPostDetailShareListenerB implements SharePopupWindow2.IShareOnClickListener {
    final HotPostDetailActivity activity;
    final String url;

    HotPostDetailShareListenerB(HotPostDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v, boolean isQzone) {

        if (isQzone) {
            activity.shareToQzone(url, activity.postBean.getImage());
        } else {
            activity.shareToQQ(url, activity.postBean.getImage());
        }

        // This runs after either branch, so the popup closes whichever target was picked.
        activity.sharePopup.dismiss();
    }
}
