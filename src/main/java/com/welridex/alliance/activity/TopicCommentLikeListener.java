/*
 * Reacts to PraiseHelper's like result on TopicCommentInfoActivity. On success it swaps topText's
 * left icon to the filled heart, shows goodnum + 1, toasts and reloads the list of likers for the
 * topic; on error it toasts the given message.
 */
package com.welridex.alliance.activity;

import android.graphics.drawable.Drawable;

import com.welridex.alliance.R;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ToastHelper;

class TopicCommentLikeListener implements PraiseHelper.PraiseCallback {

    final TopicCommentInfoActivity activity;

    TopicCommentLikeListener(TopicCommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean good) {
        Drawable img = activity.getResources().getDrawable(R.drawable.com1230_icon02_heart_h);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        activity.topText.setCompoundDrawables(img, null, null, null);
        activity.topText.setCompoundDrawablePadding(DensityUtils.dpToPx(activity, 10.0F));
        // The topic's goodnum itself is not changed: a count of 7 is displayed as 8.
        activity.topText.setText((activity.topic.getGoodnum() + 1) + "");
        ToastHelper.show(activity.getApplicationContext(), "点赞成功");
        activity.loadGoodList(activity.topic.getTopic_id());
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.show(activity.getApplicationContext(), errorMessage);

    }
}
