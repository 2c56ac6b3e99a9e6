/*
 * Dialog-button listener that dismisses the dialog whose button was pressed, taken from the
 * onClick argument rather than from the stored fragment.
 */
package com.welridex.alliance.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final ShopFragment2 fragment;
}
