/*
 * Handles the confirm button of a version dialog. It dismisses the dialog and starts the
 * activity's service binding with the version's URL and 0. It then opens signing unless skipSign
 * is set.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welridex.alliance.entity.Version;

class UpdateDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AlertDialog dialog;
    final Version version;
    final boolean skipSign;

    UpdateDialogClickListener(MainActivity activity, AlertDialog dialog, Version version, boolean skipSign) {
        this.activity = activity;
        this.dialog = dialog;
        this.version = version;
        this.skipSign = skipSign;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.bingService(version.getUrl(), 0);
        if (!skipSign)
            activity.toSign();
    }

}
