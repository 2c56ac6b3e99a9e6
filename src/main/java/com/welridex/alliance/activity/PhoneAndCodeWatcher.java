/*
 * Enables the reset screen's OK button only when the watched field, the new-password input and the
 * phone input are all non-empty, and styles it green with black text. Otherwise it disables the
 * button with gray styling. Each text change copies the password and phone text into the
 * activity's newPassword and phone fields.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class PhoneAndCodeWatcher implements TextWatcher {
    PhoneAndCodeWatcher(FindPassWordActivity2 findPassWordActivity)
    {
        activity=findPassWordActivity;
    }
    private final FindPassWordActivity2 activity;
    @Override
    public void afterTextChanged(Editable editable)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.newPassword = activity.passwordInput.getText().toString();
        activity.phone = activity.phoneInput.getText().toString();
        // s is the watched field's own text, so it must be non-empty too; with password "ab" and
        // an empty phone, the button stays disabled.
        if (s.length() > 0 && activity.newPassword.length() > 0 && activity.phone.length() > 0) {
            activity.okButton.setClickable(true);
            activity.okButton.setEnabled(true);
            activity.okButton.setBackgroundResource(R.drawable.btn_radius_green);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            activity.okButton.setClickable(false);
            activity.okButton.setEnabled(false);
            activity.okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            activity.okButton.setTextColor(activity.getResources().getColor(R.color.d7d7d7));
        }
    }

}
