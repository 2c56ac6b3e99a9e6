/*
 * A click on this view moves focus to consigneeEdit through the activity's focusEditText helper.
 */
package com.welridex.alliance.activity;

import android.view.View;

class ConsigneeFieldClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    ConsigneeFieldClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.consigneeEdit);
    }
}
