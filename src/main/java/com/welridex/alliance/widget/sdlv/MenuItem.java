/*
 * Holds one button's width, text, text size, text color, background and side as final fields, all
 * copied from a Builder whose setters each return the builder for chaining.
 */
package com.welridex.alliance.widget.sdlv;

import android.graphics.drawable.Drawable;

/**
 * One button of a SlideAndDragListView row menu, made with MenuItem.Builder.
 */
public class MenuItem {

    /** the button sits on the row's right, shown by swiping left */
    public static final int DIRECTION_RIGHT = -1;

    public final int width;
    public final String text;
    public final int textSize;
    public final int textColor;
    public final Drawable background;
    /**
     * SlideAndDragListView reads this when a button is clicked and passes it to the listener; the
     * other fields are copied into the swipe menu's buttons.
     */
    public final int direction;

    private MenuItem(Builder builder) {
        width = builder.width;
        text = builder.text;
        textSize = builder.textSize;
        textColor = builder.textColor;
        background = builder.background;
        direction = builder.direction;
    }

    /**
     * Unset fields keep Java defaults (zero or null), except direction, which starts at
     * DIRECTION_RIGHT. build copies the current values, so setters called afterwards affect only
     * later builds.
     */
    public static class Builder {
        private int width;
        private String text;
        private int textSize;
        private int textColor;
        private Drawable background;
        private int direction = DIRECTION_RIGHT;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
