/*
 * A list row that holds the content view plus a horizontal strip of buttons, one per
 * SwipeMenuItem. The strip is laid out just past the row's right edge. Changing scrollX between 0
 * and the summed button widths slides it into view. SwipeMenuListView drives swipe, settle, open
 * and close from touch events and calls setPosition on every bind. That call keeps button taps
 * reporting the row's current adapter position.
 */
package com.welridex.alliance.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's view with the menu buttons to its right. The row
 * is shifted left by the swipe offset (0 closed, the menu width open) to show the menu.
 */
public class SwipeMenuLayout extends ViewGroup {

    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    private final SwipeMenuListView listView;
    private int position;
    /**
     * This is the sum of the item widths, fixed at construction. A value of 0 means the row cannot
     * be swiped.
     */
    private int menuWidth;

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        this.contentView = contentView;
        addView(contentView);
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            menuView.addView(createItemView(items.get(i), i));
            // For example, items 180 and 120 wide give a menuWidth of 300.
            menuWidth += items.get(i).getWidth();
        }
        addView(menuView);
    }

    private View createItemView(SwipeMenuItem item, final int index) {
        TextView view = new TextView(getContext());
        // Each button's height fills the strip, which onMeasure sizes to the content's height.
        view.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundDrawable(item.getBackground());
        if (item.getTitle() != null) {
            view.setText(item.getTitle());
        }
        if (item.getTitleSize() > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        view.setTextColor(item.getTitleColor());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured here, because a recycled row
                // shows other positions later.
                if (listView.onMenuClick(v, position, menu, index)) {
                    close();
                }
            }
        });
        return view;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // When the adapter hands back the same view, nothing changes. A new view goes in at index
        // 0 so it stays before the menu strip.
        if (view != contentView) {
            removeView(contentView);
            contentView = view;
            addView(view, 0);
        }
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    int getOffset() {
        return getScrollX();
    }

    /**
     * Shows the menu offset pixels far, kept within 0 and the menu width.
     */
    void swipe(int offset) {
        // With a menuWidth of 300, swipe(-40) scrolls to 0 and swipe(350) scrolls to 300.
        scrollTo(Math.max(0, Math.min(offset, menuWidth)), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * After a swipe the row snaps open when more than half the menu shows, else closed.
     */
    void settle() {
        // The comparison uses integer halving. With a width of 300, scrollX 160 opens the row and
        // 150 closes it.
        if (getScrollX() > menuWidth / 2) {
            open();
        } else {
            close();
        }
    }

    void open() {
        scrollTo(menuWidth, 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        // The content is measured at the list's width and at its own layout height, or
        // wrap_content when it has no params.
        contentView.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, height));
        int width = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        // The strip is given exactly menuWidth by the content height, so every button spans the
        // row.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // The row reports only the content's size, so the strip lies outside its bounds until the
        // row is scrolled.
        setMeasuredDimension(width, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        contentView.layout(0, 0, w, h);
        // The strip starts at x = w, so a scrollX equal to menuWidth shows it fully.
        menuView.layout(w, 0, w + menuWidth, h);
    }
}
