/*
 * A single Runnable, reposted on the view's own message queue, moves the pager forward one page at
 * a time. The running flag stays set across detach and attach, so pending posts are dropped when
 * the view leaves the window and scheduled again when it comes back. A touch pauses the timer and
 * lifting the finger restarts a full interval. The same view also scales its height from its width
 * and can stop all swiping.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图。Either a plain ViewPager for any adapter (setSliding turns swiping off), or, after
 * setData and start, an image carousel that moves to the next picture every few seconds and
 * reports a tapped picture's index to the CallBack.
 */
public class CarouselViewPager extends ViewPager {

    public interface CallBack {
        void onItemClick(int position);
    }

    /**
     * Time between automatic page changes, in milliseconds.
     */
    private static final long INTERVAL = 3000;

    /**
     * true by default; when false the pager neither intercepts nor handles touches.
     */
    private boolean sliding = true;
    /**
     * 0 by default, which leaves the height the layout asks for.
     */
    private float ratio;
    private CallBack callBack;
    private final List<String> images = new ArrayList<String>();
    /**
     * Set by start and kept through detach, so attaching again resumes the carousel.
     */
    private boolean running;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Nothing happens, and the post is not renewed, when the carousel is not running, has
            // no adapter, or has one page or none.
            if (!running || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // Wraps around: with 3 pages, from index 2 the next index is (2 + 1) % 3 = 0.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            // The jump back to the first page is not animated; every other step scrolls smoothly.
            setCurrentItem(next, next != 0);
            // Each run schedules the next one, which keeps the loop going.
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops the user from swiping between pages.
     */
    public void setSliding(boolean sliding) {
        this.sliding = sliding;
    }

    /**
     * Height = width * ratio; 0 keeps the layout height.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Image urls shown by the carousel, in order.
     */
    public void setData(List<String> urls) {
        // The urls are copied into this view's own list, so later changes to the caller's list do
        // not affect it.
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
        // A new adapter is made on every call, which rebuilds all pages.
        setAdapter(new ImageAdapter());
    }

    /**
     * Starts the automatic paging.
     */
    public void start() {
        // Removing any pending post first keeps only one scheduled step, even when start is called
        // twice.
        removeCallbacks(nextPage);
        running = true;
        postDelayed(nextPage, INTERVAL);
    }

    public void removeAllPageViews() {
        // Removes the page views directly, without going through the adapter.
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so no paging happens while detached; the running flag is left
        // as it was.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Schedules again from a full interval.
        if (running) {
            start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1080 px with ratio 0.5 forces an exact height of 540 px.
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is off the pager never takes the gesture, so child views still get their
        // taps.
        return sliding && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager ignores the gesture and leaves the timer alone.
        if (!sliding) {
            return false;
        }
        // the carousel waits while a finger is on it
        if (running) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger going down cancels the next step; lifting it or a cancelled gesture
                // starts a full new interval.
                removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPage);
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Serves one ImageView per url from the images list.
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is made for every page that is created; pages are not reused.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the url into the view and shows default_img while it loads.
            Glide.with(container.getContext()).load(images.get(position))
                    .placeholder(R.drawable.default_img).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // Reports the page index captured when the page was built; the callback is
                        // read at click time, so a later setCallBack still applies.
                        callBack.onItemClick(position);
                    }
                }
            });
            // Added with default ViewPager.LayoutParams, so the image fills the page.
            container.addView(image, new LayoutParams());
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned.
            container.removeView((View) object);
        }
    }
}
