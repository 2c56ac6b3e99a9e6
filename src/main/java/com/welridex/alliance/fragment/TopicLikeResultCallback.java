/*
 * Updates a like button once PraiseHelper reports success. It switches the left drawable to the
 * liked icon, marks the topic liked and raises its count by one. Errors leave the button and topic
 * unchanged.
 */
package com.welridex.alliance.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.UiHelper2;

class TopicLikeResultCallback implements PraiseHelper.PraiseCallback {
    final TopicLikeClickListener parent;
    final View view;

    TopicLikeResultCallback(TopicLikeClickListener topicLikeClickListener, View view) {
        this.parent = topicLikeClickListener;
        this.view = view;
    }

    @Override
    public void onSuccess(boolean good) {
        // The clicked view must be a TextView, or this cast throws.
        TextView textView = (TextView) this.view;
        Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.icon_sq_dianzan_on);
        // setCompoundDrawables draws nothing until bounds are set, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        // 10 dp, converted to pixels for the screen density.
        textView.setCompoundDrawablePadding(UiHelper2.getInstance().dpToPx(10));
        // Only the local count changes: 4 becomes 5 and reads "5个赞". The good argument is not read.
        this.parent.topic.setIsGood(true);
        this.parent.topic.setGoodnum(this.parent.topic.getGoodnum() + 1);
        textView.setText(this.parent.topic.getGoodnum() + "个赞");
    }

    @Override
    public void onError(String errorMessage) {
    }
}
