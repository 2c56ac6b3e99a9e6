/*
 * Cancel button handler for the address-delete confirmation dialog in
 * NewAddShippingAddressActivity; a click closes the dialog and deletes nothing.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class AddressDeleteCancelListener implements View.OnClickListener{
    final NewAddShippingAddressActivity activity;
    final AlertDialog dialog;

    AddressDeleteCancelListener(NewAddShippingAddressActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
