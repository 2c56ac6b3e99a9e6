/*
 * Click handler that hides the activity's faceLayout with GONE, so the layout also stops taking up
 * space.
 */
package com.welridex.alliance.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final TopicInfoActivity2 activity;

    HideViewClickListener(TopicInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.faceLayout.setVisibility(View.GONE);
    }
}
