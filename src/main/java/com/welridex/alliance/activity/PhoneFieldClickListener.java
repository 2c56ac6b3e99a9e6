/*
 * A tap on the phone row moves focus to the activity's phone EditText through focusEditText.
 */
package com.welridex.alliance.activity;

import android.view.View;

class PhoneFieldClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    PhoneFieldClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.phoneEdit);
    }
}
