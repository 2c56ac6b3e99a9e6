package com.welridex.alliance.activity;

import android.view.View;

class ShippingField1ClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    ShippingField1ClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.consigneeEdit);
    }
}
