/*
 * Closes the screen on click when the stored context is an Activity; with any other context the
 * click does nothing.
 */
package com.welridex.alliance.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    private Context context;

    public FinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
