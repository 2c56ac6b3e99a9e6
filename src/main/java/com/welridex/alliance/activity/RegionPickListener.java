/*
 * Click handler for region entries in a dialog. The tag text of the clicked view is written to the
 * activity's area field and the dialog closes.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class RegionPickListener implements View.OnClickListener {

    final NewAddShippingAddressActivity activity;
    final AlertDialog dialog;

    RegionPickListener(NewAddShippingAddressActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A view without a tag is ignored, and the dialog stays open.
        if (v.getTag() != null) {
            // 省市
            activity.areaView.setText(v.getTag().toString());
            dialog.dismiss();
        }
    }
}
