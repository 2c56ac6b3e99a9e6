/*
 * PraiseHelper callback for TopicInfoActivity2, reached through the click listener's activity
 * field. On success it shows the filled heart on topText, displays info's goodnum plus one when
 * info is loaded, toasts and reloads the likers; on error it toasts the message.
 */
package com.welridex.alliance.activity;

import android.graphics.drawable.Drawable;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ToastHelper;

class TopicInfo2LikeResultCallback implements PraiseHelper.PraiseCallback {

    final TopicInfo2LikeClickListener activity;

    TopicInfo2LikeResultCallback(TopicInfo2LikeClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean good) {
        Drawable img = activity.activity.getResources().getDrawable(R.drawable.com1230_icon02_heart_h);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        activity.activity.topText.setCompoundDrawables(img, null, null, null);
        // The 10 dp gap is converted to pixels for the device's density.
        activity.activity.topText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity.activity.getApplicationContext(), 10.0F));
        // With info null the icon still changes, but topText keeps its old count.
        if (activity.activity.info != null) {
            activity.activity.topText.setText((activity.activity.info.getGoodnum() + 1) + "");
        }
        ToastHelper.show(activity.activity.getApplicationContext(), "点赞成功");
        // The stored topicId is the fallback when activity.info is null.
        String topicId = MyApplication.preferenceStore.getString("topicId");
        if (activity.activity.info != null) {
            activity.activity.loadGoodList(activity.activity.info.getTopic_id());
        } else
            activity.activity.loadGoodList(topicId);
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.show(activity.activity.getApplicationContext(), errorMessage);

    }
}
