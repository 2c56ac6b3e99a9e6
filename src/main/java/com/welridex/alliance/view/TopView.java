/*
 * A FrameLayout with an optional header that collapses and expands as the user drags vertically,
 * with every other child laid out just below the header's visible part. currHeight holds the
 * visible header height: dispatchTouchEvent changes it and calls requestLayout, and onLayout
 * clamps it to 0..headViewHeight and places the views. A drag is consumed while the header can
 * still change size, and forwarded to children once the header is fully open or fully closed.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TopView extends FrameLayout {
    private View headView;
    private int headViewHeight, currHeight;
    //是事件拦截还是操作移动
    private boolean intercepted = false;
    private float moveY, downY;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeadView(View view) {
        if (headView != null) {
            removeView(headView);
        }
        headView = view;
        addView(headView);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headView != null) {
            // A height spec of 0 is UNSPECIFIED with size 0, so the header takes its natural
            // height; whenever that height changes, the header is shown fully open again.
            headView.measure(widthMeasureSpec, 0);
            if (headViewHeight != headView.getMeasuredHeight()) {
                headViewHeight = headView.getMeasuredHeight();
                currHeight = headViewHeight;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = true;
        if (headView == null) {
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    moveY = downY;
                    dispatchTouchEvent = super.dispatchTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is measured from the previous event, not from the press. Adding it
                    // to the int currHeight truncates, e.g. 100 plus 2.7 gives 102.
                    float         y     = ev.getY() - moveY;
                    moveY = ev.getY();
                    // Moves that resize the header return true without reaching the children; only
                    // moves beyond the open or closed limit are forwarded, and those set
                    // intercepted.
                    if (y > 0) {
                        if (currHeight < headViewHeight) {
                            currHeight += y;
                            requestLayout();
                        } else {
                            intercepted = true;
                            dispatchTouchEvent = super.dispatchTouchEvent(ev);
                        }
                    } else {
                        if (currHeight > 0) {
                            currHeight += y;
                            requestLayout();
                        } else {
                            intercepted = true;
                            dispatchTouchEvent = super.dispatchTouchEvent(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The release reaches the children only after a forwarded move, or when the
                    // finger lifts at the height where it pressed, so a header drag does not end
                    // as a child click.
                    if (intercepted || downY == ev.getY()) {
                        intercepted = false;
                        dispatchTouchEvent = super.dispatchTouchEvent(ev);
                    }
                    intercepted = false;
                    break;
                default:
                    dispatchTouchEvent = super.dispatchTouchEvent(ev);
                    break;
            }
        }
        return dispatchTouchEvent;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (headView != null) {
            if (currHeight > headViewHeight) {
                currHeight = headViewHeight;
            }
            if (currHeight < 0) {
                currHeight = 0;
            }
            // Slides the header up by its hidden part, e.g. height 200 with 50 visible puts its
            // top at -150.
            headView.layout(0, (currHeight - headViewHeight), r - l,currHeight- headViewHeight+ headViewHeight);
        }
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view == headView) continue;
            // Each child keeps the container's full height but starts at currHeight; with height
            // 800 and 200 visible, it spans 200 to 1000.
            view.layout(0, currHeight, r - l, currHeight + b - t);
        }
    }

}
