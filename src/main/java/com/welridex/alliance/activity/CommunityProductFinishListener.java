/*
 * Handles a click by finishing CommunityProductActivity, which returns the user to the screen
 * below it in the back stack.
 */
package com.welridex.alliance.activity;

import android.view.View;

/**
 * 关闭当前页面。
 *
 */
class CommunityProductFinishListener implements View.OnClickListener {
    final CommunityProductActivity activity;

    CommunityProductFinishListener(CommunityProductActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
