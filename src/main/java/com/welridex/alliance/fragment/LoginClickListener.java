/*
 * Opens LoginActivity from StartBusinessFragment by retargeting the fragment's shared intent, so
 * any extras already on that intent go along with it.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    LoginClickListener(StartBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.intent.setClass(fragment.getContext(), LoginActivity.class);
        fragment.startActivity(fragment.intent);
    }
    final StartBusinessFragment fragment;
}
