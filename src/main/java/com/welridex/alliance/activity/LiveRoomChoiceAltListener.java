/*
 * Dialog option click handler: it dismisses the dialog, then requests a gift order with pay type 2
 * for the stored gift position.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class LiveRoomChoiceAltListener implements View.OnClickListener {

    final LiveRoomActivity activity;
    final AlertDialog dialog;
    final int position;

    LiveRoomChoiceAltListener(LiveRoomActivity activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before requestGiftOrder runs.
        dialog.dismiss();
        activity.requestGiftOrder(2, position);
    }
}
