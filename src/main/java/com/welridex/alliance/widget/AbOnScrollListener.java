/*
 * Scroll callbacks for an offset, a stop, and scrolling left or right.
 */
package com.welridex.alliance.widget;

/**
 * 功能描述：触摸滚动监听
 */
public interface AbOnScrollListener {

    public void onScroll(int offset);

    public void onScrollStoped();

    public void onScrollToLeft();

    public void onScrollToRight();
}
