/*
 * A click on this view moves focus to detailEdit through the activity's focusEditText helper.
 */
package com.welridex.alliance.activity;

import android.view.View;

class DetailFieldClickListener implements View.OnClickListener{

    final NewAddShippingAddressActivity activity;

    DetailFieldClickListener(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusEditText(activity.detailEdit);
    }
}
