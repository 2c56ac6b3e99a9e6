/*
 * Keeps the parent of listView from taking over touches while a gesture is in progress on the
 * attached view, so the nested list can scroll; ACTION_CANCEL counts as in progress, since only
 * ACTION_UP releases it.
 */
package com.welridex.alliance.activity;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final TopicInfoActivity activity;

    ScrollTouchListener(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.listView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.listView.requestDisallowInterceptTouchEvent(true);
        }
        // 触摸listview期间禁止父控件拦截触摸事件，手指抬起后恢复
        // 返回false，不消费该事件
        return false;
    }
}
