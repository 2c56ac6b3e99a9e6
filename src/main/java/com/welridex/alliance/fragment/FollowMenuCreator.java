package com.welridex.alliance.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.welridex.alliance.swipemenulistview.SwipeMenu;
import com.welridex.alliance.swipemenulistview.SwipeMenuCreator;
import com.welridex.alliance.swipemenulistview.SwipeMenuItem;

class FollowMenuCreator implements SwipeMenuCreator {


    final FollowCommodityFragment fragment;

    FollowMenuCreator(FollowCommodityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each swiped row gets a single delete item, so it is index 0, the case
     * FollowMenuClickListener handles. The 90 dp width is converted to pixels for the screen
     * density.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                fragment.getContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                0xC9, 0xCE)));
        // set item width
        deleteItem.setWidth((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 90, fragment.getResources().getDisplayMetrics()));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.RED);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

}
