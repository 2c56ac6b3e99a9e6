/*
 * Gold store click handler: if MyApplication.currentUser is null it starts login; otherwise it
 * opens TaskActivity through the activity's shared intent field.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.application.MyApplication;

class GoldStoreClickListener implements View.OnClickListener {

    final GoldStoreActivity activity;

    GoldStoreClickListener(GoldStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MyApplication.currentUser == null) {
            activity.startLogin(activity.getApplicationContext(), false);
        } else {
            // setClass only retargets the shared intent, so any extras it already holds go along
            // to TaskActivity.
            activity.intent.setClass(activity.getApplicationContext(),
                    TaskActivity.class);
            activity.startActivity(activity.intent);
        }
    }
}
