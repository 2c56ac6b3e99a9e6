/*
 * Click handler that closes ChangePhoneAcitvity by calling its finish method when the view is
 * tapped.
 */
package com.welridex.alliance.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChangePhoneAcitvity activity;

    FinishClickListener(ChangePhoneAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
