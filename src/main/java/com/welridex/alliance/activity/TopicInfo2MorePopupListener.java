/*
 * Handles the three actions of TopicMorePopupWindow2 on TopicInfoActivity2: touSu and share
 * dismiss the popup and act on info, while distanc flips commentCursor and reloads comments from
 * the first page.
 */
package com.welridex.alliance.activity;

import android.widget.PopupWindow;

import com.welridex.alliance.widget.TopicMorePopupWindow2;

class TopicInfo2MorePopupListener implements TopicMorePopupWindow2.OnClickListeners {

    final TopicInfoActivity2 activity;

    TopicInfo2MorePopupListener(TopicInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void touSu(PopupWindow morePopupWindow) {
        morePopupWindow.dismiss();
        activity.reportTopic(activity.info);
    }

    @Override
    public void share(PopupWindow morePopupWindow) {
        morePopupWindow.dismiss();
        activity.shareTopic(activity.info);
    }

    @Override
    public void distanc(PopupWindow morePopupWindow) {
        // commentCursor toggles between "0" and "", and any other value, such as "1", becomes "0".
        if (activity.commentCursor.equals("0")) {
            activity.commentCursor = "";

        } else {
            activity.commentCursor = "0";
        }
        // refreshMode 0 makes the results of send() replace the comment list rather than append to
        // it, as TopicListCallback shows.
        activity.refreshMode = 0;
        activity. pageIndex = 1;
        activity.send();
        morePopupWindow.dismiss();
    }
}
