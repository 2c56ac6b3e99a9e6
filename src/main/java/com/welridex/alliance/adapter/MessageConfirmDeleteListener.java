/*
 * Positive-button handler of the delete dialog; it calls the adapter's send with the row position
 * captured when the dialog was built, which starts the delete request.
 */
package com.welridex.alliance.adapter;

import android.content.DialogInterface;

class MessageConfirmDeleteListener implements DialogInterface.OnClickListener {
    final SystemMessageAdapter owner;
    final int position;

    MessageConfirmDeleteListener(SystemMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.send(position);
    }
}
