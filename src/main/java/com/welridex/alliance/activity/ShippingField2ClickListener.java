package com.welridex.alliance.activity;

import android.view.View;

class ShippingField2ClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    ShippingField2ClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.phoneEdit);
    }
}
