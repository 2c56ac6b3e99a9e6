/*
 * A VideoView whose measured size ignores the video: it takes the full width spec size and the
 * height spec size minus 250 pixels, never below zero; e.g. 1920 becomes 1670 and 200 becomes 0.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                Math.max(0, View.MeasureSpec.getSize(heightMeasureSpec) - 250)
        );
    }
}
