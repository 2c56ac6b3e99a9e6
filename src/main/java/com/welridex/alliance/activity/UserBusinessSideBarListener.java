/*
 * Scrolls the business user list to the first entry of the side-bar letter being touched.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.widget.SideBar;

class UserBusinessSideBarListener implements SideBar.OnTouchingLetterChangedListener {
	final MyUserBusinessActivity activity;
    UserBusinessSideBarListener(MyUserBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character is looked up. A result of -1 means no section for that letter
        // and leaves the list where it is.
        int i = activity.adapter.getPositionForSection(s.charAt(0));
        if(i != -1)
            activity.listView.setSelection(i);
    }
}
