/*
 * Click handler that cancels the main activity's cpDialog, reading the field at click time so
 * whichever dialog it then holds is the one cancelled.
 */
package com.welridex.alliance.activity;

import android.view.View;

 class CancelDialogClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            mainActivity.cpDialog.cancel();
        }

        final MainActivity mainActivity;

        CancelDialogClickListener(MainActivity mainActivity)
        {
            this.mainActivity = mainActivity;
        }

    }
