/*
 * Watches the phone field of BindPhoneActivity and toggles its OK button as the text changes. Each
 * of the three callbacks logs the current length under defaultTag.
 */
package com.welridex.alliance.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.welridex.alliance.R;

 class PhoneTextWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            Log.e(bindPhoneActivity. defaultTag, "beforeTextChanged:" + s.length());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            Log.e(bindPhoneActivity.defaultTag, "onTextChanged:" + s.length());
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            Log.e(bindPhoneActivity.defaultTag, "afterTextChanged:" + s.length());
            // More than three characters enables the button: for example, 4 characters enable it,
            // while 3 or fewer disable it.
            if (s.length() > 3)
            {
                bindPhoneActivity.okButton.setEnabled(true);
                // The enabled state pairs gray text with the green drawable.
                bindPhoneActivity.okButton.setTextColor(Color.GRAY);
                bindPhoneActivity.okButton.setBackground(bindPhoneActivity.getResources().getDrawable(R.drawable.btn_radius_green));
            }
            else
            {
                bindPhoneActivity.okButton.setEnabled(false);
                // The disabled state uses the white colour resource for the text and the default
                // background.
                bindPhoneActivity.okButton.setTextColor(bindPhoneActivity.getResources().getColor(R.color.white));
                bindPhoneActivity.okButton.setBackground(bindPhoneActivity.getResources().getDrawable(R.drawable.btn_radius_default));
            }
        }

        final BindPhoneActivity bindPhoneActivity;

        PhoneTextWatcher(BindPhoneActivity bindPhoneActivity)
        {
            this.bindPhoneActivity = bindPhoneActivity;
        }

    }
