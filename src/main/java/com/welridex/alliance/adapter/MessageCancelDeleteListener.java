/*
 * Negative-button handler of the delete dialog; it does nothing, so pressing it only closes the
 * dialog, which AlertDialog does by itself.
 */
package com.welridex.alliance.adapter;

import android.content.DialogInterface;

class MessageCancelDeleteListener implements DialogInterface.OnClickListener {
    final SystemMessageAdapter owner;

    MessageCancelDeleteListener(SystemMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
