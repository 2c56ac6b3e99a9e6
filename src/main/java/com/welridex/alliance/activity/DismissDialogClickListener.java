/*
 * Button handler that dismisses the given AlertDialog and then, unless skipSign was set at
 * construction, moves the main activity on to toSign.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

  class DismissDialogClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            dialog.dismiss();
            // The dismiss runs first, so the dialog is gone before toSign runs.
            if (!skipSign)
            {
                mainActivity.toSign();
            }
        }

        final MainActivity mainActivity;
        final AlertDialog dialog;
        final boolean skipSign;

        DismissDialogClickListener(MainActivity mainActivity, AlertDialog dialog, boolean skipSign)
        {
            this.mainActivity = mainActivity;
            this.dialog = dialog;
            this.skipSign = skipSign;
        }

    }
