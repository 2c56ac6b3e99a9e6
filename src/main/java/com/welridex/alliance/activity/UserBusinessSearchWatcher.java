package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters on every edit with the full current text. Clearing the field passes an empty string to
 * filterData.
 */
class UserBusinessSearchWatcher implements TextWatcher {
	final MyUserBusinessActivity activity;
	UserBusinessSearchWatcher(MyUserBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.filterData(charsequence.toString());
    }
    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
