package com.welridex.alliance.activity;

import android.view.View;

class ShippingField3ClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    ShippingField3ClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.detailEdit);
    }
}
