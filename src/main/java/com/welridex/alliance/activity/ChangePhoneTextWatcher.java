/*
 * Enables the owning activity's okButton only while the watched text is longer than two
 * characters, switching its text colour and background between an active and a default look after
 * every edit; the other two watcher callbacks do nothing.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class ChangePhoneTextWatcher implements TextWatcher {

    final ChangePhoneAcitvity activity;

    ChangePhoneTextWatcher(ChangePhoneAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The threshold is strict: "ab" (length 2) keeps the button disabled, "abc" (length 3)
        // enables it, and deleting back to two characters disables it again.
        if (s.length() > 2) {
            activity.okButton.setEnabled(true);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.black));
            activity.okButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_radius_green));
        } else {
            activity.okButton.setEnabled(false);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.okButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_radius_default));
        }
    }
}
