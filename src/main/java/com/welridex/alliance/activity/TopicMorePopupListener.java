/*
 * Handles TopicMorePopupWindow actions for TopicInfoActivity: touSu dismisses the popup and
 * reports the topic, share dismisses it and shares only for a logged-in user, and distanc flips
 * the sort order and reloads from page 1.
 */
package com.welridex.alliance.activity;

import android.widget.PopupWindow;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.TopicMorePopupWindow;

class TopicMorePopupListener implements TopicMorePopupWindow.OnClickListeners {

    final TopicInfoActivity activity;

    TopicMorePopupListener(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void touSu(PopupWindow morePopupWindow) {
        morePopupWindow.dismiss();
        activity.reportTopic(activity.topic);
    }

    @Override
    public void share(PopupWindow morePopupWindow) {
        morePopupWindow.dismiss();
        if (MyApplication.currentUser == null) {
            ToastUtils.showToastCompat(activity, "请登录");
        } else {
            activity.shareTopic(activity.topic);
        }
    }

    @Override
    public void distanc(PopupWindow morePopupWindow) {
        // sort flips from "0" to "1", and any other value, "1" included, becomes "0".
        if (activity.sort.equals("0")) {
            activity.sort = "1";

        } else {
            activity.sort = "0";
        }
        // page is reset so that send() fetches the first page under the new sort.
        activity.page = 1;
        activity.send();
        morePopupWindow.dismiss();
    }
}
