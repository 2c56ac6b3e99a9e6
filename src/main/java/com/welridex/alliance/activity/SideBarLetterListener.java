/*
 * Scrolls the contacts list to the first entry of the letter touched on the side bar.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.widget.SideBar;

/**
 * 侧边字母按钮点击动作。
 *
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final ContactsActivity activity;

    SideBarLetterListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // s must be non-empty, because only its first character is looked up.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // The code treats -1 as "no section for this letter", and in that case the list stays
        // where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
