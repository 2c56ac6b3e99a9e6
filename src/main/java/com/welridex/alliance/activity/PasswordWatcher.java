/*
 * Watches the password field's text. On each change it rereads the phone field and enables the
 * green, clickable login button only when both the typed text and the phone are non-empty;
 * otherwise it greys the button out.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class PasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Every password keystroke also refreshes the phone string cached on the activity.
        activity.phone = activity.phoneEdit.getText().toString();
        // Example: password "abc" with an empty phone field takes the disabled branch, with a grey
        // background and light text.
        if (s.length() > 0
                && activity.phone.length() > 0) {
            activity.loginButton.setClickable(true);
            activity.loginButton.setEnabled(true);
            activity.loginButton
                    .setBackgroundResource(R.drawable.btn_radius_green);
            activity.loginButton.setTextColor(activity
                    .getResources().getColor(R.color.white));
        } else {
            activity.loginButton.setClickable(false);
            activity.loginButton.setEnabled(false);
            activity.loginButton
                    .setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            activity.loginButton.setTextColor(activity
                    .getResources().getColor(R.color.d7d7d7));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
