/*
 * Builds a row of five image views in the constructor, and setStar clamps a value and picks a
 * full, half or empty drawable for each. When touch is enabled, the finger's x position becomes a
 * whole-star count. The stars redraw as the finger moves, and the count goes to the listener only
 * on ACTION_UP.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;

/**
 * 星级评分: a row of 5 stars showing whole and half stars. When a listener is set (or the view is
 * clickable) touching a star sets the rating to that star and reports it.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private OnRatingChangeListener onRatingChangeListener;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView image = new ImageView(context);
            image.setPadding(0, 0, 4, 0);
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * 3.5 shows three full stars and a half one; values are kept within 0..5.
     */
    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        this.star = star;
        int full = (int) star;
        // Example: 3.7 gives full 3 and half true, so stars 0 to 2 are full, star 3 is half and
        // star 4 is empty; 3.2 shows no half star.
        boolean half = star - full >= 0.5f;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView image = (ImageView) getChildAt(i);
            if (i < full) {
                image.setImageResource(R.drawable.star_full);
            } else if (i == full && half) {
                image.setImageResource(R.drawable.star_half);
            } else {
                image.setImageResource(R.drawable.star_empty);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With neither a listener nor clickable set, the stars ignore touch and the base handling
        // runs.
        if (onRatingChangeListener == null && !isClickable()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int count = 0;
            for (int i = 0; i < STAR_COUNT; i++) {
                // Count is the number of stars whose left edge is at or left of the finger; with
                // stars starting at 0, 40 and 80, x 90 gives 3, and x before the first star gives
                // 0.
                if (event.getX() >= getChildAt(i).getLeft()) {
                    count = i + 1;
                }
            }
            if (star != count) {
                setStar(count);
            }
            if (action == MotionEvent.ACTION_UP && onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(count);
            }
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }
}
