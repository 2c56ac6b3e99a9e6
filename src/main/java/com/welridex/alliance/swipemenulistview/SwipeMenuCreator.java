package com.welridex.alliance.swipemenulistview;

/**
 * Fills the menu that a swiped row shows.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
