/*
 * Reacts to the swipe menu on a followed item. Menu index 0 removes the row from the adapter at
 * once, updates the count label, then asks the fragment to delete that collection on the server.
 * Other indexes do nothing.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.swipemenulistview.SwipeMenu;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;

class FollowMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {


    final FollowCommodityFragment fragment;

    FollowMenuClickListener(FollowCommodityFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The item is read before deleteItemAt so that its collection id is still available after
        // the row is gone.
        MyCollection item = (MyCollection) fragment.adapter.getItemAt(position);
        switch (index) {
            case 0:
                fragment.adapter.deleteItemAt(position);
                fragment.followNumView.setText(fragment.adapter.getCount() + "件");
                fragment.deleteCollection(item.getCollection_id());
                break;
            default:
                break;
        }
    }
}
