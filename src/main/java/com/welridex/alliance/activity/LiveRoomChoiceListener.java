/*
 * Dialog option click handler: it dismisses the dialog, then requests a gift order with pay type 1
 * for the stored gift position.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class LiveRoomChoiceListener implements View.OnClickListener {

    final LiveRoomActivity activity;
    final AlertDialog dialog;
    final int position;

    LiveRoomChoiceListener(LiveRoomActivity activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before requestGiftOrder runs.
        dialog.dismiss();
        activity.requestGiftOrder(1, position);
    }
}
