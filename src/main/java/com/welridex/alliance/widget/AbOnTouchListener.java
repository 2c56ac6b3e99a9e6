package com.welridex.alliance.widget;

import android.view.MotionEvent;

/**
 * 功能描述：触摸事件监听器
 */
public interface AbOnTouchListener {

    /**
     * 触摸事件
     */
    public void onTouch(MotionEvent e);

}
