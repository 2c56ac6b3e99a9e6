package com.welridex.alliance.activity;

import android.view.View;

/**
 * Forwards every click to the activity's focusEditText, always passing detailEdit.
 */
class ShippingAddressClickListener implements View.OnClickListener {
	final NewAddShippingAddressActivity activity;
	ShippingAddressClickListener(NewAddShippingAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.focusEditText(activity.detailEdit);
    }
}
