/*
 * Opens the order-filling screen from the main screen when clicked, building the explicit intent
 * from the application context.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

class FillOrderClickListener implements View.OnClickListener {
    final MainActivity activity;

    FillOrderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //填单
        activity.startActivity(new Intent(activity.getApplicationContext(), FillOrderActivity.class));
    }
}
