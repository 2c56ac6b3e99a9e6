package com.welridex.alliance.adapter;

import android.content.DialogInterface;

/**
 * Negative dialog button. Does nothing; the dialog closes itself.
 */
class CancelDeleteListener2 implements DialogInterface.OnClickListener {
    final SystemMessageAdapter owner;

    CancelDeleteListener2(SystemMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
