/*
 * Confirm button handler for the address-delete dialog. It asks NewAddShippingAddressActivity to
 * delete the currently selected address by its id, then closes the dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class AddressDeleteConfirmListener implements View.OnClickListener{
    final NewAddShippingAddressActivity activity;
    final AlertDialog dialog;

    AddressDeleteConfirmListener(NewAddShippingAddressActivity activity,AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress(activity.selectedAddress.getDa_id());
        dialog.dismiss();
    }
}
