/*
 * Restyles RegistActivity2's register button on each text change. It turns green with white text
 * once the nickname, password and confirmation all hold non-blank content and the agreement box is
 * checked, and grey otherwise.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class SubmitButtonWatcher implements TextWatcher {
    private final RegistActivity2 activity;

    SubmitButtonWatcher(RegistActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed lengths make whitespace-only input count as empty; for example, a nickname of "
        // " keeps the button grey.
        if(activity.getTrimmedText(activity.nickEdit).length() > 0 && activity.getTrimmedText(activity.pwdEdit).length() > 0 &&
                activity.getTrimmedText(activity.pwd2Edit).length() > 0 && activity.agreeCheck.isChecked()){
            // Only the background and text colour change here; clickability is left untouched.
            activity.registView.setBackgroundResource(R.drawable.btn_radius_green);
            activity.registView.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            activity.registView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            activity.registView.setTextColor(activity.getResources().getColor(R.color.d7d7d7));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
