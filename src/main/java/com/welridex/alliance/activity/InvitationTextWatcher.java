/*
 * Keeps the invitation OK button in step with the input. While the text has at least one
 * character, the button is clickable and enabled with a green background and white text. When the
 * text is empty, it is disabled with grey background and text colours. Only onTextChanged acts;
 * the before and after callbacks are empty.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class InvitationTextWatcher implements TextWatcher {

    final InvitationActivity activity;

    InvitationTextWatcher(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any single character counts, so "a" enables the button and deleting it disables it
        // again.
        if (s.length() > 0) {
            // Clickable and enabled are always set together, so the two flags never disagree.
            activity.okButton.setClickable(true);
            activity.okButton.setEnabled(true);
            activity.okButton.setBackgroundResource(R.drawable.btn_radius_green);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.okButton.setClickable(false);
            activity.okButton.setEnabled(false);
            activity.okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.d7d7d7));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
