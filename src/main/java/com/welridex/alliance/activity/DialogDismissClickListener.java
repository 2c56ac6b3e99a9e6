/*
 * Closes RegistActivity2's image-code dialog when the bound view is clicked, and changes no other
 * state.
 */
package com.welridex.alliance.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
    private final RegistActivity2 activity;

    DialogDismissClickListener(RegistActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageCodeDialog.dismiss();
    }
}
