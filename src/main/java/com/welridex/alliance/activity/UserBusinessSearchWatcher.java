/*
 * Re-filters the business user list on every edit by passing the full current text to filterData
 * from onTextChanged. The other two TextWatcher callbacks are empty.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

class UserBusinessSearchWatcher implements TextWatcher {
	final MyUserBusinessActivity activity;
	UserBusinessSearchWatcher(MyUserBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterData(s.toString());
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
