/*
 * Handles the live room share popup by building a Tencent share bundle with a fixed title, the
 * activity's share text, and a target link that carries the room id and the current user id. For
 * Qzone it also adds the room's cover image URL and calls shareToQzone; otherwise it calls
 * shareToQQ. Both branches pass a new QqShareListener and then close the popup.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.widget.SharePopupWindow2;

import java.util.ArrayList;

class SharePopupListener implements SharePopupWindow2.IShareOnClickListener {

    final LiveRoomActivity activity;
    final SharePopupWindow2 popupWindow;

    SharePopupListener(LiveRoomActivity activity, SharePopupWindow2 popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v, boolean toQzone) {
        if (toQzone) {
            Bundle params = new Bundle();
            // The same req_type value is sent for both targets.
            params.putInt("req_type", 1);
            params.putString("title", "拾色主播");
            params.putString("summary", activity.shareText);
            // Requires MyApplication.currentUser and activity.liveBean with its live room to be
            // set, since the user id and room id are read without null checks.
            params.putString("targetUrl", "http://www.app.example/shares/new/liaotian.html?roomId="
                    + activity.liveBean.getLiveroom().getRoomId() + "&userId="
                    + MyApplication.currentUser.getUser_id());
            // Qzone takes image URLs as a list; this list holds only the live cover.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(activity.liveBean.getLiveroom().getLiveImgUrl());
            params.putStringArrayList("imageUrl", imageUrls);
            activity.tencent.shareToQzone(activity, params, activity.new QqShareListener());

        } else {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "拾色主播");
            params.putString("summary", activity.shareText);
            params.putString("targetUrl", "http://www.app.example/shares/new/liaotian.html?roomId="
                    + activity.liveBean.getLiveroom().getRoomId() + "&userId="
                    + MyApplication.currentUser.getUser_id());
            // The QQ bundle carries no image, only the title, summary and link.
            activity.tencent.shareToQQ(activity, params, activity.new QqShareListener());
        }
        // Runs after either share call returns, so the popup closes in both branches.
        popupWindow.dismiss();
    }
}
