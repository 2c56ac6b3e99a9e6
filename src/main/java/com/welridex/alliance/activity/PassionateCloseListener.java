/*
 * Click handler that closes PassionateCommunityActivity by calling finish without setting a
 * result.
 */
package com.welridex.alliance.activity;

import android.view.View;

class PassionateCloseListener implements android.view.View.OnClickListener {
    final PassionateCommunityActivity activity;
    PassionateCloseListener(PassionateCommunityActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
