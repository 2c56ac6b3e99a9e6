package com.welridex.alliance.adapter;

import android.content.DialogInterface;

/**
 * Positive dialog button. Sends the delete request for the position captured when the dialog was
 * built.
 */
class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {
    final SystemMessageAdapter owner;
    final int position;

    ConfirmDeleteListener2(SystemMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.send(position);
    }
}
