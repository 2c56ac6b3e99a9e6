/*
 * Shares one post from the hot post list. The choice picks shareToQzone or shareToQq, passing the
 * url and the post's title and content, and then the popup is dismissed.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow2;

class TodayHotPostShareListener implements SharePopupWindow2.IShareOnClickListener {

    final TodayHotPostListActivity activity;
    final String url;
    final int position;

    TodayHotPostShareListener(TodayHotPostListActivity activity, String url, int position) {

        this.activity = activity;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onClick(View v, boolean isQzone) {
        if (isQzone) {
            // The post is looked up by position only when clicked, so postList must still hold an
            // entry at that index, or get throws.
            activity.shareToQzone(url, activity.postList.get(position).getTitle(), activity.postList.get(position).getContent());
        } else {
            activity.shareToQq(url, activity.postList.get(position).getTitle(), activity.postList.get(position).getContent());
        }
        activity.sharePopup.dismiss();
    }
}
