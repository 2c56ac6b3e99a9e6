/*
 * Adds a pull-up trigger to the support library's pull-to-refresh layout. The base refresh
 * callback is wrapped to call onRefreshTop. dispatchTouchEvent inspects each gesture before the
 * base class does and calls onRefreshDown at most once per gesture. The pull-up is skipped while a
 * top refresh is showing.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新 + 上拉加载。Pulling down at the top calls onRefreshTop; pulling up when the content
 * can scroll no further down calls onRefreshDown once per gesture (unless setCanDown(false)).
 */
public class MySwipeRefresh extends SwipeRefreshLayout {

    public interface OnFefreshListener {
        void onRefreshTop();

        void onRefreshDown();
    }

    private OnFefreshListener fefreshListener;
    private boolean canDown = true;
    private float downY;
    /**
     * Cleared on each ACTION_DOWN and set when onRefreshDown fires, so one long drag loads only
     * once.
     */
    private boolean downFired;
    private final int touchSlop;

    public MySwipeRefresh(Context context) {
        this(context, null);
    }

    public MySwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnFefreshListener listener) {
        this.fefreshListener = listener;
        // The base layout keeps only its own listener type, so this adapter forwards its pull-down
        // event to onRefreshTop, reading the field at call time.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (fefreshListener != null) {
                    fefreshListener.onRefreshTop();
                }
            }
        });
    }

    /** Shows the refresh indicator before the first load. */
    public void showWait() {
        setRefreshing(true);
    }

    /**
     * false turns off the pull-up load.
     */
    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: with a 16 px slop, a finger that goes down at y 500 and moves to y 480
                // has gone 20 px up, so the load fires if the content cannot scroll further down.
                if (!downFired && canDown && fefreshListener != null && !isRefreshing()
                        && downY - ev.getY() > touchSlop && !canTargetScrollDown()) {
                    downFired = true;
                    fefreshListener.onRefreshDown();
                }
                break;
            default:
                break;
        }
        // Every event still goes to the base class, so pull-down and child scrolling keep working.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The content is the child that is not the refresh circle.
     */
    private boolean canTargetScrollDown() {
        // Asks the first child that is not the layout's spinner view; with no such child it
        // answers false, so a pull-up can fire.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.getClass().getName().endsWith("CircleImageView")) {
                return child.canScrollVertically(1);
            }
        }
        return false;
    }
}
