/*
 * Hides SignActivity2's sign-in area once the status says the user has already signed today.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Sign;

class SignVisibilityCallback extends HttpClieny.CallBack {

    final SignActivity2 activity;

    SignVisibilityCallback(SignActivity2 signActivity2) {
        this.activity = signActivity2;
    }

    @Override
    public void OnResult(Object obj) {
        hideSignEntry((Sign) obj);
    }

    public void hideSignEntry(Sign sign) {
        // Only an issign of exactly 1 hides the layout, and no value makes it visible again.
        if (1 == sign.getIssign()) {
            this.activity.signedLayout.setVisibility(View.GONE);
        }
    }
}
