/*
 * Maps the Menu and MenuItem model onto SwipeMenuListView. setMenu installs a creator that turns
 * each MenuItem into a SwipeMenuItem for every row's menu. The overridden onMenuClick turns a
 * button click back into the matching MenuItem's direction and returns a result based on the
 * caller's listener. onMenuClick reads the menu field, so setMenu must come before any click that
 * reaches a listener.
 */
package com.welridex.alliance.widget.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.swipemenulistview.SwipeMenu;
import com.welridex.alliance.swipemenulistview.SwipeMenuCreator;
import com.welridex.alliance.swipemenulistview.SwipeMenuItem;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;

/**
 * List whose rows slide left to show the buttons of a Menu. Positions given to the listeners are
 * list positions, header views included.
 */
public class SlideAndDragListView extends SwipeMenuListView {

    public interface OnMenuItemClickListener {
        /**
         * Returns Menu.ITEM_NOTHING to keep the menu open, any other value closes it.
         */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    private Menu menu;
    private OnMenuItemClickListener onSlideMenuItemClickListener;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu swipeMenu) {
                // Reads the menu field each time a swipe menu is built, so a later setMenu also
                // changes menus built afterwards. Buttons are added in list order, which keeps
                // each button's index equal to its MenuItem's index.
                for (MenuItem item : SlideAndDragListView.this.menu.getItems()) {
                    SwipeMenuItem swipeItem = new SwipeMenuItem(getContext());
                    swipeItem.setWidth(item.width);
                    swipeItem.setTitle(item.text);
                    swipeItem.setTitleSize(item.textSize);
                    swipeItem.setTitleColor(item.textColor);
                    swipeItem.setBackground(item.background);
                    swipeMenu.addMenuItem(swipeItem);
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onSlideMenuItemClickListener = listener;
    }

    public void setOnListItemClickListener(final OnListItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemClick(view, position);
            }
        });
    }

    @Override
    protected boolean onMenuClick(View v, int position, SwipeMenu swipeMenu, int index) {
        if (onSlideMenuItemClickListener == null) {
            return true;
        }
        // The clicked button's index picks its MenuItem, which relies on the creator's list order.
        // The header count is added to the position before it reaches the listener. With no
        // listener the method returns true; otherwise it returns false only when the listener
        // returns Menu.ITEM_NOTHING.
        int direction = menu.getItems().get(index).direction;
        return onSlideMenuItemClickListener.onMenuItemClick(v, position + getHeaderViewsCount(), index,
                direction) != Menu.ITEM_NOTHING;
    }
}
