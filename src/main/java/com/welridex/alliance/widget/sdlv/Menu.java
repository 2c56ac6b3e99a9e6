package com.welridex.alliance.widget.sdlv;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons every row of a SlideAndDragListView gets. What OnMenuItemClickListener returns
 * decides what the row does next: ITEM_NOTHING keeps the menu open, ITEM_SCROLL_BACK closes it,
 * ITEM_DELETE_FROM_BOTTOM_TO_TOP closes it for a row the caller removes.
 */
public class Menu {

    public static final int ITEM_NOTHING = 0;
    public static final int ITEM_SCROLL_BACK = 1;
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;

    private final List<MenuItem> items = new ArrayList<MenuItem>();

    /**
     * Rows here keep their own height and background, and are never swiped past their buttons,
     * so itemHeight, itemBackground and wannaOver change nothing.
     */
    public Menu(int itemHeight, Drawable itemBackground, boolean wannaOver) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
