/*
 * Dialog button listener tied to a BusinessAllianceActivity, which it holds as its only state;
 * each click receives the dialog and the button index.
 */
package com.welridex.alliance.activity;

import android.content.DialogInterface;

class BusinessDialogClickListener implements DialogInterface.OnClickListener{
    private final BusinessAllianceActivity activity;

    BusinessDialogClickListener(BusinessAllianceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
