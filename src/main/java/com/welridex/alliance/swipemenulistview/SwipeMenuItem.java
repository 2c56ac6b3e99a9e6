/*
 * Settings for one menu button, read by SwipeMenuLayout when it builds the row.
 */
package com.welridex.alliance.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its width in pixels, background and title.
 */
public class SwipeMenuItem {

    /**
     * When this is null, the button gets no text.
     */
    private String title;
    private Drawable background;
    /**
     * This is an ARGB color passed to setTextColor unchanged.
     */
    private int titleColor;
    /**
     * A value of 0 or less keeps the TextView's default text size.
     */
    private int titleSize;
    /**
     * This sets the button's layout width, and all the widths are summed into the row's menu
     * width.
     */
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * In sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
